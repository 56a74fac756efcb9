package com.netease.yunxin.nertc.ui;

import android.widget.Toast;

import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;

/**
 * The call screen's listener for what the call kit hears about the other user: each event is kept
 * and handled on the screen's thread afterwards (DispatchRunnable 0 runs runDeferred), since the kit
 * may tell it while a call step is still under way.
 */
final class NERTCVideoCallActivity$13 implements NERTCVideoCall.CallListener {
    private final NERTCVideoCallActivity activity;
    /** The latest event not handled yet: the other user entered, or hung up. */
    private boolean entered;
    private boolean hungUp;

    NERTCVideoCallActivity$13(NERTCVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEnter(String accountId) {
        entered = true;
        activity.handler.post(new DispatchRunnable(0, this));
    }

    @Override
    public void onUserHangup(String accountId) {
        hungUp = true;
        activity.handler.post(new DispatchRunnable(0, this));
    }

    static void runDeferred(NERTCVideoCallActivity$13 listener) {
        NERTCVideoCallActivity activity = listener.activity;
        if (listener.entered) {
            listener.entered = false;
            activity.onConnected();
        }
        if (listener.hungUp) {
            listener.hungUp = false;
            Toast.makeText(activity, "对方已挂断", Toast.LENGTH_SHORT).show();
            activity.hangUp();
        }
    }
}
