package com.zalmeza.sanaig.ui.av;

/**
 * The result of get() is cast to this; a component lacking it throws ClassCastException.
 */
public interface AVBillInjector {
    void injectAVBill();
}
