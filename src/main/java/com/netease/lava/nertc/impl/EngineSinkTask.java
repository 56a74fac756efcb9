/*
 * Runnable that carries a sink and two ints and, when run, hands them to a static entry point
 * chosen by kind: 0 selects NERtcImpl, any other value RtcChannelImpl, with the sink cast to that
 * class.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.nertc.impl.channel.RtcChannelImpl;

public final class EngineSinkTask implements Runnable {
    public final int kind;
    public final ILavaRTCEngineSink sink;
    public final int firstArg;
    public final int secondArg;

    /**
     * Kind is the last constructor argument; firstArg and secondArg reach the entry point in this
     * order.
     */
    public EngineSinkTask(ILavaRTCEngineSink sink, int firstArg, int secondArg, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int secondArg = this.secondArg;
        int firstArg = this.firstArg;
        ILavaRTCEngineSink sink = this.sink;
        switch (kind) {
            case 0:
                NERtcImpl.runEngineSinkTask((NERtcImpl) sink, firstArg, secondArg);
                return;
            default:
                RtcChannelImpl.runEngineSinkTask((RtcChannelImpl) sink, firstArg, secondArg);
                return;
        }
    }
}
