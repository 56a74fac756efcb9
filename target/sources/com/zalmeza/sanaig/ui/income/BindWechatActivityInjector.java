package com.zalmeza.sanaig.ui.income;

/**
 * BindWechatContextListener casts the activity's component to this before injecting.
 */
public interface BindWechatActivityInjector {
    void injectBindWechatActivity();
}
