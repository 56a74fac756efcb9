/*
 * Runnable holding a target, an index and a payload whose type depends on kind: 0 treats the
 * payload as a ChannelMediaRelayInfo for RtcChannelImpl$1, any other kind as an
 * NERtcAudioVolumeInfo array for RtcChannelImpl.
 */
package com.netease.lava.nertc.impl.channel;

import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;

public final class ChannelInfoTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int index;

    public ChannelInfoTask(Object target, int index, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int index = this.index;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Both entry points take the payload before the index, the reverse of the
                // constructor order.
                RtcChannelImpl$1.runChannelInfoTask((RtcChannelImpl$1) target, (NERtcMediaRelayParam.ChannelMediaRelayInfo) payload, index);
                return;
            default:
                RtcChannelImpl.runChannelInfoTask((RtcChannelImpl) target, (NERtcAudioVolumeInfo[]) payload, index);
                return;
        }
    }
}
