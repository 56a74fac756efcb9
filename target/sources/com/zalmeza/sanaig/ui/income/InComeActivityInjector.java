package com.zalmeza.sanaig.ui.income;

/**
 * InComeContextListener casts the activity's component to this before injecting.
 */
public interface InComeActivityInjector {
    void injectInComeActivity();
}
