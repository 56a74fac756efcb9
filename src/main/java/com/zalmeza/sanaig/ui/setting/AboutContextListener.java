/*
 * Injects an AboutActivity once, on the first context-available callback, using the component from
 * its Hilt base class.
 */
package com.zalmeza.sanaig.ui.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AboutContextListener implements OnContextAvailableListener {
    public final Hilt_AboutActivity activity;

    /**
     * Accepts only an AboutActivity but stores it as its Hilt base type, which holds the injected
     * flag and the component.
     */
    public AboutContextListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            AboutInjector injector = (AboutInjector) activity.generatedComponent();
            AboutActivity aboutActivity = (AboutActivity) activity;
            injector.inject();
        }
    }
}
