package com.zalmeza.sanaig.ui.income;

/**
 * Single injection entry point for the settings screen.
 */
public interface SettingsInjector {
    void injectSettings();
}
