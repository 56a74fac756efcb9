package com.zalmeza.sanaig.ui.income;

/**
 * Hilt_WithDrawResultFragment casts its component to this on first attach.
 */
public interface WithDrawResultFragmentInjector {
    void injectWithDrawResultFragment();
}
