package com.zalmeza.sanaig.ui.main.message;

/**
 * The activity's get() result is cast to this type before injection.
 */
public interface ContactActivityInjector {
    void injectMembers();
}
