/*
 * Runnable holding a target, an int and a string; when run, kind 0 calls
 * NERtcImpl.runIntStringTask and any other kind NERtcPstnImpl.runIntStringTask, with the target
 * cast to that class and the int and string passed unchanged.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.pstn.NERtcPstnImpl;

public final class IntStringTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int intArg;
    public final String text;

    /**
     * Kind is the last argument, after the values it carries.
     */
    public IntStringTask(Object target, int intArg, String text, int kind) {
        this.kind = kind;
        this.target = target;
        this.intArg = intArg;
        this.text = text;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String text = this.text;
        int intArg = this.intArg;
        Object target = this.target;
        switch (kind) {
            case 0:
                NERtcImpl.runIntStringTask((NERtcImpl) target, intArg, text);
                return;
            default:
                NERtcPstnImpl.runIntStringTask((NERtcPstnImpl) target, intArg, text);
                return;
        }
    }
}
