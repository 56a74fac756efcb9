/*
 * Saves the message-diamond visibility preference to the session's MMKV store whenever the switch
 * changes.
 */
package com.zalmeza.sanaig.ui.setting;

import android.widget.CompoundButton;

import com.tencent.mmkv.MMKV;

import app.session.UserSession;

public final class MsgDiamondSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The switch is checked when the diamond hint is hidden
        boolean showDiamond = !isChecked;
        MMKV mmkv = UserSession.INSTANCE.getStore();
        // Checking the switch stores false and unchecking it stores true; with no store, the
        // change is dropped.
        if (mmkv != null) {
            mmkv.putBoolean("kShowMsgDiamond", showDiamond);
        }
    }
}
