/*
 * Runnable holding one int and a target; when run, kind 0 sends them to NERtcImpl.runIntTask and
 * any other kind to Camera1Session.runIntTask, casting the target to match.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.video.device.cameracapture.core.Camera1Session;

public final class IntPairObjectTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int firstInt;

    /**
     * Argument order is int, kind, target; swapping the first two still compiles but dispatches to
     * the wrong entry point.
     */
    public IntPairObjectTask(int firstInt, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.firstInt = firstInt;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int firstInt = this.firstInt;
        Object target = this.target;
        switch (kind) {
            case 0:
                NERtcImpl.runIntTask((NERtcImpl) target, firstInt);
                return;
            default:
                Camera1Session.runIntTask((Camera1Session) target, firstInt);
                return;
        }
    }
}
