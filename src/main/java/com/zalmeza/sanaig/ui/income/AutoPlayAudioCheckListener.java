/*
 * Saves a toggle's checked state when the listener was built with any action other than 0. It
 * writes the boolean "kAutoPlayAudio" into the store returned by UserSession. Action 0 only reads
 * a static field.
 */
package com.zalmeza.sanaig.ui.income;

import android.widget.CompoundButton;

import com.tencent.mmkv.MMKV;
import com.zalmeza.sanaig.ui.setting.SettingActivity;

import app.session.UserSession;

public final class AutoPlayAudioCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch taken in onCheckedChanged and stays fixed for the listener's lifetime.
     */
    public final int action;

    public AutoPlayAudioCheckListener(int i) {
        this.action = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.action) {
            case 0:
                int unused = WithDrawDetailFragment.DEFAULT_VALUE;
                break;
            default:
                int unused2 = SettingActivity.DEFAULT_INDEX;
                MMKV mmkvDefaultMMKV = UserSession.INSTANCE.getStore();
                // While the session has no store (null), the change is dropped and nothing is kept
                // for later.
                if (mmkvDefaultMMKV != null) {
                    mmkvDefaultMMKV.putBoolean("kAutoPlayAudio", z);
                }
                break;
        }
    }
}
