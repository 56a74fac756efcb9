/*
 * Runs member injection for the real-name popup activity when its context becomes available, at
 * most once per activity instance, through the PopupInjector that its generated component
 * implements.
 */
package com.zalmeza.sanaig.ui.popup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RealNameAuthContextListener implements OnContextAvailableListener {
    public final Hilt_RealNameAuthPopupActivity activity;

    public RealNameAuthContextListener(Hilt_RealNameAuthPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag lives on the activity, so any later callback for the same activity skips
        // injection.
        if (!activity.injected) {
            activity.injected = true;
            // The component must implement PopupInjector, or this cast throws.
            PopupInjector injector = (PopupInjector) activity.generatedComponent();
            injector.inject();
        }
    }
}
