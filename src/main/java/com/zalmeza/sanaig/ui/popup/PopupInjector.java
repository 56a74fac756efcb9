package com.zalmeza.sanaig.ui.popup;

/**
 * Implemented by the activity component; called once per pop-up activity (real-name, real-people,
 * under-age) from its context listener.
 */
public interface PopupInjector {
    void inject();
}
