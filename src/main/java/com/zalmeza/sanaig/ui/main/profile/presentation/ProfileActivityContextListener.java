/*
 * Runs injection for the profile activity once its context becomes available; Hilt_ProfileActivity
 * registers this listener in its constructor. The injected flag on the activity is set before
 * injecting, so later context callbacks return without doing anything.
 */
package com.zalmeza.sanaig.ui.main.profile.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ProfileActivityContextListener implements OnContextAvailableListener {
    public final Hilt_ProfileActivity activity;

    public ProfileActivityContextListener(Hilt_ProfileActivity activity) {
        this.activity = activity;
    }

    @Override  // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            // generatedComponent creates the activity's component manager on first use, so the
            // component may be built here.
            ProfileActivityInjector injector = (ProfileActivityInjector) activity.generatedComponent();
            // Fails fast if the activity is not a ProfileActivity.
            ProfileActivity profileActivity = (ProfileActivity) activity;
            injector.injectProfileActivity();
        }
    }
}
