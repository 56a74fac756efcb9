// Stand-in for NetEase's NERTC engine (com.netease.lava, not served by any registry; the real engine is
// a native library with camera capture, GL rendering and NetEase's media servers): one captured video
// frame as the video callback sees it; the callback may replace its texture (beauty processing).
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoFrame {
    public enum Format {
        I420,
        NV21,
        TEXTURE_OES,
        TEXTURE_RGB
    }

    public int textureId;
    public int width;
    public int height;
    public int rotation;
    public Format format;
    public long timeStamp;
}
