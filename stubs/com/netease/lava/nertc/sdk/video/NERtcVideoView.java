// Stand-in for NetEase's NERTC engine (com.netease.lava, not served by any registry; the real engine is
// a native library with camera capture, GL rendering and NetEase's media servers): the view video is
// drawn into. There is no GL here: the view is a dark panel that counts the frames it is given and
// shows the size of the stream once frames arrive.
package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.lava.api.IVideoRender;

public class NERtcVideoView extends FrameLayout implements IVideoRender {
    private final TextView label;
    private volatile int framesRendered;
    private volatile boolean released;

    public NERtcVideoView(Context context) {
        this(context, null);
    }

    public NERtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Whether this view is drawn above another video view in the same window: without GL nothing overlaps. */
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
    }

    @Override
    public void setScalingType(ScalingType scalingType) {
        // Frames are not drawn, so there is nothing to scale.
    }

    @Override
    public void onFrame(NERtcVideoFrame frame) {
        if (released) {
            return;
        }
        if (framesRendered++ == 0) {
            String size = frame.width + "×" + frame.height;
            post(() -> label.setText(size));
        }
    }

    public int getFramesRendered() {
        return framesRendered;
    }

    /** Frees the renderer; the view shows nothing afterwards. */
    public void release() {
        released = true;
        framesRendered = 0;
        label.setText("");
    }
}
