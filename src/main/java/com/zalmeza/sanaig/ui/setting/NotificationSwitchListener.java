/*
 * Persists the notification switch state and then updates NIMClient notifications.
 */
package com.zalmeza.sanaig.ui.setting;

import android.widget.CompoundButton;

import com.netease.nimlib.sdk.NIMClient;
import com.tencent.mmkv.MMKV;

import app.session.UserSession;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MMKV mmkv = UserSession.INSTANCE.getStore();
        if (mmkv != null) {
            mmkv.putBoolean("kNotification", isChecked);
        }
        // Uses the session's enabled value rather than isChecked, and runs even when no store was
        // available to save the new state.
        NIMClient.toggleNotification(UserSession.INSTANCE.isNotificationEnabled());
    }
}
