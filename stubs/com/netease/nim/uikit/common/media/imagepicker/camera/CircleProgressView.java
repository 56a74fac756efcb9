// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere; the app changed this view): a ring that fills up over maxDuration seconds while recording.
package com.netease.nim.uikit.common.media.imagepicker.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxDuration = 60;
    private boolean isStart;
    private long startTime;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(0xFF, 0x5A, 0x7A));
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    /** Seconds a full ring stands for. */
    public void setMaxDuration(int seconds) {
        maxDuration = Math.max(1, seconds);
    }

    public void setIsStart(boolean start) {
        isStart = start;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    /** Stops and empties the ring. */
    public void reset() {
        isStart = false;
        invalidate();
    }

    /** Part of the ring filled, 0 to 1. */
    private float getProgress() {
        if (!isStart) {
            return 0f;
        }
        float elapsed = (SystemClock.uptimeMillis() - startTime) / 1000f;
        return Math.min(1f, elapsed / maxDuration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float progress = getProgress();
        if (progress <= 0f) {
            return;
        }
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
        if (progress < 1f) {
            postInvalidateOnAnimation();
        }
    }
}
