/*
 * Runs the one-time injection for a Hilt_NewUserActivity when its context becomes available.
 */
package com.zalmeza.sanaig.ui.newuser;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class NewUserContextListener implements OnContextAvailableListener {
    public final Hilt_NewUserActivity activity;

    public NewUserContextListener(Hilt_NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before the component is fetched, so later callbacks skip injection
            // even if this attempt throws.
            activity.injected = true;
            NewUserInjector injector = (NewUserInjector) activity.generatedComponent();
            NewUserActivity newUserActivity = (NewUserActivity) activity;
            injector.inject();
        }
    }
}
