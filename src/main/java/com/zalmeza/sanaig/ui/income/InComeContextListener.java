/*
 * Injects the activity a single time when its context first becomes available. It casts the
 * generated component to InComeActivityInjector and calls its method. The activity's injected flag
 * keeps repeat callbacks from injecting again.
 */
package com.zalmeza.sanaig.ui.income;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InComeContextListener implements OnContextAvailableListener {
    public final Hilt_InComeActivity activity;

    public InComeContextListener(Hilt_InComeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Set ahead of injection, so a repeat callback or a failure inside it is never
            // retried.
            activity.injected = true;
            InComeActivityInjector injector = (InComeActivityInjector) activity.generatedComponent();
            // Fails fast if the activity is not the expected subclass.
            InComeActivity inComeActivity = (InComeActivity) activity;
            injector.injectInComeActivity();
        }
    }
}
