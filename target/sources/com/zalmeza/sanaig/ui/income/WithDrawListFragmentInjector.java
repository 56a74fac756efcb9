package com.zalmeza.sanaig.ui.income;

/**
 * Hilt_WithDrawListFragment casts its component to this on first attach.
 */
public interface WithDrawListFragmentInjector {
    void injectWithDrawListFragment();
}
