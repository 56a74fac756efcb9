/*
 * Runs the activity's one-time injection when its context becomes available. It takes the
 * activity's generated component, casts it to the injector interface and calls it. Later callbacks
 * see the flag and skip this.
 */
package com.zalmeza.sanaig.ui.income;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class BindAlipayContextListener implements OnContextAvailableListener {
    public final Hilt_BindAlipayActivity activity;
  
    public BindAlipayContextListener(Hilt_BindAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Set before injecting, so neither a repeated callback nor a throw inside injection
            // starts a second attempt.
            activity.injected = true;
            BindAlipayActivityInjector injector = (BindAlipayActivityInjector) activity.generatedComponent();
            // Fails fast if the activity is not the expected subclass.
            BindAlipayActivity bindAlipayActivity = (BindAlipayActivity) activity;
            injector.injectBindAlipayActivity();
        }
    }
}
