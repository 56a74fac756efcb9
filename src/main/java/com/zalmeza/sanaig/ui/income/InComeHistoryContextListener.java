/*
 * Performs the history activity's injection when its context first becomes available. It casts the
 * generated component to InComeHistoryActivityInjector and calls it. A component without that
 * interface throws ClassCastException here.
 */
package com.zalmeza.sanaig.ui.income;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InComeHistoryContextListener implements OnContextAvailableListener {
    public final Hilt_InComeHistoryActivity activity;
  
    public InComeHistoryContextListener(Hilt_InComeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Flag flips before injecting, so whether injection succeeds or throws, later
            // callbacks do nothing.
            activity.injected = true;
            InComeHistoryActivityInjector injector = (InComeHistoryActivityInjector) activity.generatedComponent();
            // Fails fast if the activity is not the expected subclass.
            InComeHistoryActivity inComeHistoryActivity = (InComeHistoryActivity) activity;
            injector.injectInComeHistoryActivity();
        }
    }
}
