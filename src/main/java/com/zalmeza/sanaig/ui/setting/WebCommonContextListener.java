/*
 * Injects a WebCommonActivity once, when its context first becomes available, using the component
 * from its Hilt base class.
 */
package com.zalmeza.sanaig.ui.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class WebCommonContextListener implements OnContextAvailableListener {
    public final Hilt_WebCommonActivity activity;

    public WebCommonContextListener(WebCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so later callbacks skip injection, even after a
            // failed attempt.
            activity.injected = true;
            WebCommonInjector injector = (WebCommonInjector) activity.generatedComponent();
            WebCommonActivity webCommonActivity = (WebCommonActivity) activity;
            injector.inject();
        }
    }
}
