/*
 * One adapter object serves as both an RxJava Consumer and a dialog action listener for the call
 * screen. Each callback goes to a static handler on NERTCVideoCallActivity, with the stored
 * activity as the first argument.
 */
package com.netease.yunxin.nertc.ui;

import java.util.List;

import actions.DialogActionListener;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * 将回调转发给 NERTCVideoCallActivity，kind 为 0 时处理列表结果，否则处理异常。
 */
public final class CallActivityHandler
    implements Consumer, DialogActionListener {

    public final int kind;
    public final NERTCVideoCallActivity activity;

    public CallActivityHandler(NERTCVideoCallActivity activity, int kind) {
        this.kind=kind;
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // Completion ignores kind and always goes to handleComplete.
        NERTCVideoCallActivity.handleComplete(
            activity
        );
    }

    @Override
    public final void accept(Object arg) {
        // The cast has no check: kind 0 expects a List and any other kind a Throwable, so a
        // mismatched argument throws ClassCastException.
        switch(kind)
        {
            case 0:
                NERTCVideoCallActivity.handleList(
                    activity
                    ,((List)arg)
                );
                break;
            default:
                NERTCVideoCallActivity.handleError(
                    activity
                    ,((java.lang.Throwable)arg)
                );
                break;
        }
    }
}
