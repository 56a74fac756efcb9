/*
 * Performs one-time injection of a Hilt_LogoutActivity when its context becomes available.
 */
package com.zalmeza.sanaig.ui.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class LogoutContextListener implements OnContextAvailableListener {
    public final Hilt_LogoutActivity activity;

    public LogoutContextListener(Hilt_LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Marked before injecting, so a second callback does nothing even if the component
            // lookup or cast fails.
            activity.injected = true;
            LogoutInjector injector = (LogoutInjector) activity.generatedComponent();
            LogoutActivity logoutActivity = (LogoutActivity) activity;
            injector.inject();
        }
    }
}
