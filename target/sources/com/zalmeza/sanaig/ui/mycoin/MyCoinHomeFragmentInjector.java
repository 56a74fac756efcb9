package com.zalmeza.sanaig.ui.mycoin;

/**
 * Whatever OooO0O0 returns must implement this, or the cast throws.
 */
public interface MyCoinHomeFragmentInjector {
    void injectHomeFragment();
}
