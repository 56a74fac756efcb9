/*
 * Runnable that forwards its target by kind: 0 to NERtcImpl$2, 1 to APIStatusMark.fireTimeOut, any
 * other value to NERtcImpl.
 */
package com.netease.lava.nertc.impl;

public final class MarkDispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public MarkDispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                NERtcImpl$2.runMarkDispatchTask((NERtcImpl$2) target);
                return;
            case 1:
                // This timeout report reaches the listener only if the mark is not yet done.
                APIStatusMark.fireTimeOut((APIStatusMark) target);
                return;
            default:
                NERtcImpl.runMarkDispatchTask((NERtcImpl) target);
                return;
        }
    }
}
