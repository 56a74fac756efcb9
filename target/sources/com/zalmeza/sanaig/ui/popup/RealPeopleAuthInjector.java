package com.zalmeza.sanaig.ui.popup;

/**
 * Implemented by the component; called once per activity from its context listener.
 */
public interface RealPeopleAuthInjector {
    void inject();
}
