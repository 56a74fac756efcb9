/*
 * Listener registered by the activity at construction. On the first context callback it sets the
 * activity's injected flag, casts the component to the injector and calls it. Because the flag
 * lives on the activity, later callbacks do nothing.
 */
package com.zalmeza.sanaig.ui.mycoin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MyCoinContextListener implements OnContextAvailableListener {
    public final Hilt_MyCoinActivity activity;

    public MyCoinContextListener(Hilt_MyCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Injects only once, the first time a context becomes available.
        if (!activity.injected) {
            activity.injected = true;
            MyCoinActivityInjector injector = (MyCoinActivityInjector) activity.generatedComponent();
            MyCoinActivity myCoinActivity = (MyCoinActivity) activity;
            injector.injectActivity();
        }
    }
}
