/*
 * Runs the one-time injection for Hilt_AVBillActivity when its context becomes available, sharing
 * the activity's injected flag so repeated callbacks skip it.
 */
package com.zalmeza.sanaig.ui.av;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AVBillContextListener implements OnContextAvailableListener {
    public final Hilt_AVBillActivity activity;

    public AVBillContextListener(Hilt_AVBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Setting the flag first keeps later callbacks from injecting again.
        if (!activity.injected) {
            activity.injected = true;
            ((AVBillInjector)activity.generatedComponent()).injectAVBill();
        }
    }
}
