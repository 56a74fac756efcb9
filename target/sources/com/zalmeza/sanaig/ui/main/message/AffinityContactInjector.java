package com.zalmeza.sanaig.ui.main.message;

/**
 * The fragment's get() result is cast to this type before injection.
 */
public interface AffinityContactInjector {
    void injectMembers3();
}
