package com.zalmeza.sanaig.ui.income;

/**
 * Hilt_WithDrawDetailFragment casts its component to this on first attach.
 */
public interface WithDrawDetailFragmentInjector {
    void injectWithDrawDetailFragment();
}
