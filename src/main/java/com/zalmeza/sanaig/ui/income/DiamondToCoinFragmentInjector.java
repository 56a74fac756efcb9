package com.zalmeza.sanaig.ui.income;

/**
 * Injects DiamondToCoinFragment; the fragment component implements it.
 */
public interface DiamondToCoinFragmentInjector {
    void injectDiamondToCoinFragment();
}
