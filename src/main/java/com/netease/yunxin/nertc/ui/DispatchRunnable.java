/*
 * Holds an untyped target so that one Runnable class can post two unrelated deferred tasks, each a
 * static helper that takes the target as its only argument.
 */
package com.netease.yunxin.nertc.ui;

/**
 * 按 kind 分发要执行的任务：0 交给通话界面的回调，其余交给礼物动画控制。
 */
public final class DispatchRunnable
    implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind=kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(kind)
        {
            case 0:
                // kind 0 requires target to be an NERTCVideoCallActivity$13 and any other kind an
                // AVGiftAnimateControl, or the cast throws.
                NERTCVideoCallActivity$13.runDeferred(
                    ((NERTCVideoCallActivity$13)target)
                );
                break;
            default:
                AVGiftAnimateControl.startNextOnFinish(
                    ((AVGiftAnimateControl)target)
                );
                break;
        }
    }
}
