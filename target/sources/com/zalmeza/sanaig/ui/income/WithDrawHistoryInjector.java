package com.zalmeza.sanaig.ui.income;

/**
 * Single injection entry point for the withdraw history screen.
 */
public interface WithDrawHistoryInjector {
    void injectWithDrawHistory();
}
