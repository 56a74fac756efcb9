package com.zalmeza.sanaig.ui.invite;

/**
 * The object returned by get() is cast to this type before injection.
 */
public interface BindInviteCodeInjector {
    void injectMembers();
}
