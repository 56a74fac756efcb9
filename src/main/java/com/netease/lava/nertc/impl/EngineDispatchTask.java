/*
 * Runnable that passes its stored target to a static entry point picked by kind: 0 selects
 * NERtcImpl$2, any other value NERtcImpl.
 */
package com.netease.lava.nertc.impl;

public final class EngineDispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public EngineDispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // A target that does not match its kind fails the cast with ClassCastException.
        switch (kind) {
            case 0:
                NERtcImpl$2.runEngineDispatchTask((NERtcImpl$2) target);
                break;
            default:
                NERtcImpl.runEngineDispatchTask((NERtcImpl) target);
                break;
        }
    }
}
