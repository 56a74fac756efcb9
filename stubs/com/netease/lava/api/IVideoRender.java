// Stand-in for NetEase's NERTC engine (com.netease.lava, not served by any registry; the real engine is
// a native library with camera capture, GL rendering and NetEase's media servers): a surface the engine
// draws video frames into (NERtcVideoView is the one the app uses).
package com.netease.lava.api;

import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;

public interface IVideoRender {
    enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    void setScalingType(ScalingType scalingType);

    /** A frame for this surface, on the engine's GL thread. */
    void onFrame(NERtcVideoFrame frame);
}
