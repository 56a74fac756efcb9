/*
 * Injects Hilt_ChargePopupActivity the first time its context becomes available, using the
 * activity's own injected flag so later callbacks do nothing.
 */
package com.zalmeza.sanaig.ui.charge;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ChargePopupContextListener implements OnContextAvailableListener {
    public final Hilt_ChargePopupActivity activity;

    public ChargePopupContextListener(Hilt_ChargePopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The cast below needs the component to implement ChargePopupInjector.
        if (!activity.injected) {
            activity.injected = true;
            ((ChargePopupInjector)activity.generatedComponent()).injectChargePopup();
        }
    }
}
