package com.zalmeza.sanaig.ui.newuser;

/**
 * Implemented by the component; called once per activity from its context listener.
 */
public interface NewUserInjector {
    void inject();
}
