package com.zalmeza.sanaig.ui.main.task;

/**
 * Whatever OooO0O0 returns must implement this, or the cast throws.
 */
public interface TaskActionActivityInjector {
    void injectActivity();
}
