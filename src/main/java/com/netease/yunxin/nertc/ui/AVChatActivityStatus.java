package com.netease.yunxin.nertc.ui;

/**
 * The state of the call screen, as the screen and its floating window pass it on.
 */

public enum AVChatActivityStatus {
    /** no call */
    STATUS_IDLE(0),
    /** calling the other party, not connected yet */
    STATUS_CALLING(1),
    /** connected: talking */
    STATUS_DIALOG(2);

    public final int statusValue;

    AVChatActivityStatus(int statusValue) {
        this.statusValue = statusValue;
    }
}
