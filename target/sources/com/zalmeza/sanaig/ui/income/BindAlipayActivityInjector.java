package com.zalmeza.sanaig.ui.income;

/**
 * BindAlipayContextListener casts the activity's component to this before injecting.
 */
public interface BindAlipayActivityInjector {
    void injectBindAlipayActivity();
}
