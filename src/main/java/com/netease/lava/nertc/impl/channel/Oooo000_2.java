package com.netease.lava.nertc.impl.channel;

// Runs one of two RtcChannelImpl callbacks; kind 0 selects the first, any other kind the second.
public final class Oooo000_2 implements Runnable {
    public final int OooO0oO;
    public final RtcChannelImpl OooO0oo;
    public final long OooO;
    public final String OooOO0;

    /**
     * Kind only picks the callback in run; value, channel and text are passed on unchanged.
     */
    public Oooo000_2(int kind, long value, RtcChannelImpl channel, String text) {
        this.OooO0oO = kind;
        this.OooO0oo = channel;
        this.OooO = value;
        this.OooOO0 = text;
    }

    @Override
    public final void run() {
        // The fields are final, so running this again repeats exactly the same call.
        switch (OooO0oO) {
            case 0:
                RtcChannelImpl.OooO(OooO, OooO0oo, OooOO0);
                return;
            default:
                RtcChannelImpl.OooO0O0(OooO, OooO0oo, OooOO0);
                return;
        }
    }
}
