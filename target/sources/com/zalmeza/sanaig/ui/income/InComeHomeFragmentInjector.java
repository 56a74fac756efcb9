package com.zalmeza.sanaig.ui.income;

/**
 * Single injection entry point for InComeHomeFragment.
 */
public interface InComeHomeFragmentInjector {
    void injectInComeHomeFragment();
}
