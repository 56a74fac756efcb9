package com.zalmeza.sanaig.ui.charge;

/**
 * The component from get() is cast to this; without it the cast throws ClassCastException.
 */
public interface UnlockRechargeInjector {
    void injectUnlockRecharge();
}
