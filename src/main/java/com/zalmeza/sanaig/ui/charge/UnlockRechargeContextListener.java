/*
 * Performs the single injection of Hilt_UnlockRechargeActivity when the activity reports that its
 * context is available. The activity's injected flag guards against repeated callbacks.
 */
package com.zalmeza.sanaig.ui.charge;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class UnlockRechargeContextListener implements OnContextAvailableListener {
    public final Hilt_UnlockRechargeActivity activity;

    public UnlockRechargeContextListener(Hilt_UnlockRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // A false flag means no earlier callback has injected yet.
        if (!activity.injected) {
            activity.injected = true;
            ((UnlockRechargeInjector)activity.generatedComponent()).injectUnlockRecharge();
        }
    }
}
