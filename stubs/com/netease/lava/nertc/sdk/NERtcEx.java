// Stand-in for NetEase's NERTC engine (com.netease.lava, not served by any registry; the real engine is
// a native library with camera capture, GL rendering and NetEase's media servers): the local video part
// the beauty screen uses. The engine keeps the local video config, whether the local camera is on, the
// video callback and the local canvas; while the preview runs, its capture device (no camera here: blank
// texture frames of the configured size, at the configured frame rate) hands every frame to the video
// callback on the engine's GL thread and then to the local canvas.
package com.netease.lava.nertc.sdk;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class NERtcEx {
    /** Results of the engine calls: done, or not possible in the engine's current state. */
    private static final int OK = 0;
    private static final int ERROR_INVALID_STATE = 30005;
    /** Texture the capture device writes each frame into. */
    private static final int CAMERA_TEXTURE = 1;

    private static final NERtcEx instance = new NERtcEx();

    private final ScheduledExecutorService glThread = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "NERtc-GL");
        t.setDaemon(true);
        return t;
    });
    private NERtcVideoConfig localVideoConfig = new NERtcVideoConfig();
    private boolean localVideoEnabled;
    private volatile NERtcVideoCallback videoCallback;
    private volatile IVideoRender localCanvas;
    private ScheduledFuture<?> capture;

    protected NERtcEx() {
    }

    public static NERtcEx getInstance() {
        return instance;
    }

    public synchronized int setLocalVideoConfig(NERtcVideoConfig config) {
        localVideoConfig = config;
        return OK;
    }

    public synchronized int enableLocalVideo(boolean enable) {
        localVideoEnabled = enable;
        if (!enable) {
            stopCapture();
        }
        return OK;
    }

    /** textureWithI420: also hand the callback an I420 copy of texture frames (none here). */
    public int setVideoCallback(NERtcVideoCallback callback, boolean textureWithI420) {
        videoCallback = callback;
        return OK;
    }

    /** The view local frames are drawn into; null detaches it. */
    public int setupLocalVideoCanvas(IVideoRender render) {
        localCanvas = render;
        return OK;
    }

    /** Starts the camera preview (before or without joining a channel); needs the local video on. */
    public synchronized int startVideoPreview() {
        if (!localVideoEnabled) {
            return ERROR_INVALID_STATE;
        }
        if (capture == null) {
            long period = 1000L / localVideoConfig.frameRate.getValue();
            capture = glThread.scheduleAtFixedRate(this::captureFrame, 0, period, TimeUnit.MILLISECONDS);
        }
        return OK;
    }

    public synchronized int stopVideoPreview() {
        stopCapture();
        return OK;
    }

    public synchronized boolean isPreviewing() {
        return capture != null;
    }

    /** Runs the task on the engine's GL thread (where the frame callbacks run). */
    public void postOnGLThread(Runnable runnable) {
        glThread.execute(runnable);
    }

    private void stopCapture() {
        if (capture != null) {
            capture.cancel(false);
            capture = null;
        }
    }

    private void captureFrame() {
        NERtcVideoConfig config;
        synchronized (this) {
            config = localVideoConfig;
        }
        int[] size = sizeOf(config.videoProfile);
        NERtcVideoFrame frame = new NERtcVideoFrame();
        frame.textureId = CAMERA_TEXTURE;
        frame.width = size[0];
        frame.height = size[1];
        frame.format = NERtcVideoFrame.Format.TEXTURE_OES;
        frame.timeStamp = System.currentTimeMillis();
        NERtcVideoCallback callback = videoCallback;
        if (callback != null) {
            callback.onVideoCallback(frame);
        }
        IVideoRender canvas = localCanvas;
        if (canvas != null) {
            canvas.onFrame(frame);
        }
    }

    /** Frame size of a video profile: 0 160x120, 1 320x180, 2 640x360, 3 1280x720, 4 1920x1080. */
    private static int[] sizeOf(int videoProfile) {
        switch (videoProfile) {
            case 0: return new int[]{160, 120};
            case 1: return new int[]{320, 180};
            case 3: return new int[]{1280, 720};
            case 4: return new int[]{1920, 1080};
            default: return new int[]{640, 360};
        }
    }
}
