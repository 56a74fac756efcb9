// Stand-in for NetEase's NERTC engine (com.netease.lava, not served by any registry; the real engine is
// a native library with camera capture, GL rendering and NetEase's media servers): how the local camera
// is captured (NERtcEx.setLocalVideoConfig).
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoConfig extends NERtcEncodeConfig {
    /** 0 lowest (160x120), 1 low (320x180), 2 standard (640x360), 3 HD 720p, 4 HD 1080p. */
    public int videoProfile = 2;
    /** 0 default, 1 16:9, 2 4:3, 3 1:1. */
    public int videoCropMode = 0;
    public int colorFormat = 0;
}
