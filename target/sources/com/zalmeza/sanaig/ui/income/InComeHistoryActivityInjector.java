package com.zalmeza.sanaig.ui.income;

/**
 * InComeHistoryContextListener casts the activity's component to this before injecting.
 */
public interface InComeHistoryActivityInjector {
    void injectInComeHistoryActivity();
}
