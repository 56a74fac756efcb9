package com.zalmeza.sanaig.ui.setting;

/**
 * Implemented by the component; called once per activity from its context listener.
 */
public interface WebCommonInjector {
    void inject();
}
