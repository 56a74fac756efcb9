/*
 * Runs member injection for the under-age popup activity when its context becomes available, once
 * per activity instance, through its generated component's PopupInjector.
 */
package com.zalmeza.sanaig.ui.popup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class UnderAgeContextListener implements OnContextAvailableListener {
    public final Hilt_UnderAgePopupActivity activity;

    public UnderAgeContextListener(Hilt_UnderAgePopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before inject() runs, so a repeated callback for the same activity does
        // nothing.
        if (!activity.injected) {
            activity.injected = true;
            // The component must implement PopupInjector, or this cast throws.
            PopupInjector injector = (PopupInjector) activity.generatedComponent();
            injector.inject();
        }
    }
}
