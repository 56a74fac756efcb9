/*
 * Runnable holding a target and two longs; when run, kind 0 routes them to
 * NERtcImpl.runLongPairTask and any other kind to ReportManager.runLongPairTask, with the target
 * cast to match and firstLong passed before secondLong.
 */
package com.netease.lava.nertc.impl;

import com.netease.yunxin.report.sdk.ReportManager;

public final class LongPairTask implements Runnable {
    public final int kind;
    public final Object target;
    public final long firstLong;
    public final long secondLong;

    public LongPairTask(Object target, long firstLong, long secondLong, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long secondLong = this.secondLong;
        long firstLong = this.firstLong;
        Object target = this.target;
        // Every nonzero kind reaches ReportManager; a target of another class fails the cast.
        switch (kind) {
            case 0:
                NERtcImpl.runLongPairTask((NERtcImpl) target, firstLong, secondLong);
                return;
            default:
                ReportManager.runLongPairTask((ReportManager) target, firstLong, secondLong);
                return;
        }
    }
}
