/*
 * Runnable holding a channel, a long and a string; both branches call static methods of
 * RtcChannelImpl, runChannelTask for kind 0 and runOtherChannelTask for any other kind, passing
 * the number, channel and text in that order.
 */
package com.netease.lava.nertc.impl.channel;

public final class ChannelTask implements Runnable {
    public final int kind;
    public final RtcChannelImpl channel;
    public final long number;
    public final String text;

    public ChannelTask(int kind, long number, RtcChannelImpl channel, String text) {
        this.kind = kind;
        this.channel = channel;
        this.number = number;
        this.text = text;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        RtcChannelImpl channel = this.channel;
        String text = this.text;
        long number = this.number;
        // The channel field is already typed, so no cast happens at dispatch.
        switch (kind) {
            case 0:
                RtcChannelImpl.runChannelTask(number, channel, text);
                return;
            default:
                RtcChannelImpl.runOtherChannelTask(number, channel, text);
                return;
        }
    }
}
