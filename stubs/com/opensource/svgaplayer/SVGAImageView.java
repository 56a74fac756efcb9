// Stand-in for SVGAPlayer's SVGAImageView (see SVGAParser.java): an ImageView that holds the
// video item and runs its playback. The stand-in entities have no frames, so a started playback
// ends at once: SVGACallback.onFinished() is posted, and the view is cleared when clearsAfterStop.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private boolean clearsAfterStop = true;
    private final Runnable finish = () -> {
        stopAnimation(clearsAfterStop);
        if (callback != null) callback.onFinished();
    };

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGACallback getCallback() { return callback; }

    public void setCallback(SVGACallback callback) { this.callback = callback; }

    public boolean getClearsAfterStop() { return clearsAfterStop; }

    public void setClearsAfterStop(boolean clearsAfterStop) { this.clearsAfterStop = clearsAfterStop; }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void startAnimation() {
        if (videoItem == null) return;
        removeCallbacks(finish);
        post(finish);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(finish);
        if (clear) videoItem = null;
    }
}
