// Stand-in for NetEase's NERTC engine (com.netease.lava, not served by any registry; the real engine is
// a native library with camera capture, GL rendering and NetEase's media servers): sees each captured
// local frame before it is shown and sent (NERtcEx.setVideoCallback).
package com.netease.lava.nertc.sdk.video;

public interface NERtcVideoCallback {
    /** Called on the engine's GL thread; true when the frame was changed. */
    boolean onVideoCallback(NERtcVideoFrame videoFrame);
}
