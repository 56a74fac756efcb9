/*
 * Runs member injection for a Hilt_BindInviteCodeActivity when the activity reports that its
 * context is ready. The listener holds the activity, checks and sets its injected flag, then casts
 * the activity's generated component to BindInviteCodeInjector and calls injectMembers.
 */
package com.zalmeza.sanaig.ui.invite;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects the activity's members once, when its context first becomes available.
public final class BindInviteCodeContextListener implements OnContextAvailableListener {
    public final Hilt_BindInviteCodeActivity activity;

    public BindInviteCodeContextListener(Hilt_BindInviteCodeActivity hilt_BindInviteCodeActivity) {
        this.activity = hilt_BindInviteCodeActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_BindInviteCodeActivity hilt_BindInviteCodeActivity = this.activity;
        // The flag is set before the component is fetched, so any later callback for the same
        // activity returns here.
        if (hilt_BindInviteCodeActivity.injected) {
            return;
        }
        hilt_BindInviteCodeActivity.injected = true;
        BindInviteCodeInjector injector = (BindInviteCodeInjector) hilt_BindInviteCodeActivity.generatedComponent();
        BindInviteCodeActivity bindInviteCodeActivity = (BindInviteCodeActivity) hilt_BindInviteCodeActivity;
        injector.injectMembers();
    }
}
