/*
 * Runs member injection for a Hilt_MyInviteCodeActivity when the activity reports its context is
 * ready. The listener keeps the activity, checks and sets its injected flag, then casts the
 * generated component to MyInviteCodeInjector and calls injectMembers.
 */
package com.zalmeza.sanaig.ui.invite;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects the activity's members once, when its context first becomes available.
public final class MyInviteCodeContextListener implements OnContextAvailableListener {
    public final Hilt_MyInviteCodeActivity activity;

    public MyInviteCodeContextListener(Hilt_MyInviteCodeActivity hilt_MyInviteCodeActivity) {
        this.activity = hilt_MyInviteCodeActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_MyInviteCodeActivity hilt_MyInviteCodeActivity = this.activity;
        // The flag is set before the component is fetched, so a repeat callback returns here.
        if (hilt_MyInviteCodeActivity.injected) {
            return;
        }
        hilt_MyInviteCodeActivity.injected = true;
        MyInviteCodeInjector injector = (MyInviteCodeInjector) hilt_MyInviteCodeActivity.generatedComponent();
        MyInviteCodeActivity myInviteCodeActivity = (MyInviteCodeActivity) hilt_MyInviteCodeActivity;
        injector.injectMembers();
    }
}
