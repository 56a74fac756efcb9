package com.zalmeza.sanaig.ui.income;

/**
 * Hilt_InComeMonthlyFragment casts its component to this on first attach.
 */
public interface InComeMonthlyFragmentInjector {
    void injectInComeMonthlyFragment();
}
