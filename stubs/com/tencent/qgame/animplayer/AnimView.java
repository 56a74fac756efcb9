// Stand-in for Tencent VAP's AnimView (com.tencent.qgame.animplayer, not served by any registry
// reached here). The real view decodes an MP4 with MediaCodec and draws it with OpenGL ES, which
// a JVM cannot do; this one is a plain FrameLayout that shows nothing. startPlay(file) reports
// onFailed() for a file it cannot read; otherwise it runs through the listener's events as a
// playback without frames would (config ready, start, complete, destroy), on the calling thread.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;

import java.io.File;

public class AnimView extends FrameLayout {
    // error type reported for a missing or unreadable file (the stand-in's own code)
    private static final int ERROR_FILE = 10007;

    private IAnimListener animListener;
    private volatile boolean stopped;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimListener(IAnimListener animListener) {
        this.animListener = animListener;
    }

    public void startPlay(File file) {
        IAnimListener listener = animListener;
        stopped = false;
        if (file == null || !file.canRead()) {
            if (listener != null) listener.onFailed(ERROR_FILE, "cannot read " + file);
            return;
        }
        if (listener == null) return;
        if (!listener.onVideoConfigReady(new AnimConfig())) return;
        listener.onVideoStart();
        if (!stopped) listener.onVideoComplete();
        listener.onVideoDestroy();
    }

    public void stopPlay() {
        stopped = true;
    }
}
