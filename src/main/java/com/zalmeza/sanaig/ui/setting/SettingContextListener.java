/*
 * Injects a SettingActivity through its Hilt component the first time its context becomes
 * available.
 */
package com.zalmeza.sanaig.ui.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SettingContextListener implements OnContextAvailableListener {
    public final Hilt_SettingActivity activity;

    public SettingContextListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Set before the lookup so that later callbacks skip injection, including after a
            // failed attempt.
            activity.injected = true;
            SettingInjector injector = (SettingInjector) activity.generatedComponent();
            SettingActivity settingActivity = (SettingActivity) activity;
            injector.inject();
        }
    }
}
