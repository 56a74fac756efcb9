/*
 * Shows a seek bar marker in a window-manager overlay. The popup owns a container as wide as the
 * width it is offered, holding one Marker. setPosition moves the marker horizontally to
 * location[0] plus an offset, and the container's layout centres the marker on that stored
 * position. The container passes animation-end events on to the optional listener and removes
 * itself from the window once closing completes, with the showing flag guarding that removal.
 */
package ui.seekbar.popup;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.faceunity.ui.seekbar.internal.Marker;

import ui.seekbar.marker.MarkerDrawable;

public final class SeekBarPopup {

    public final Point pointBuffer = new Point();
    public final WindowManager windowManager;
    public final MarkerContainer container;
    public final int[] location = new int[2];

    /**
     * Optional; while it is null, animation ends are not passed on.
     */
    public MarkerDrawable.AnimationListener listener;
    public boolean showing;

    public SeekBarPopup(final Context context, AttributeSet attrs, int defStyleAttr, String str, int defStyleRes,
                        int i) {
        // The string "window" is the value of Context.WINDOW_SERVICE.
        windowManager = (WindowManager) context.getSystemService("window");
        container = new MarkerContainer(context, attrs, defStyleAttr, str, defStyleRes, i);
    }

    public final void hide() {
        if (showing) {
            showing = false;
            // Clearing showing before removal makes a second hide a no-op instead of removing a
            // view that is no longer attached.
            windowManager.removeViewImmediate(container);
        }
    }

    public final void setPosition(final int i) {
        int i2 = location[0] + i;
        // The position is stored so that a later onLayout places the marker at the same spot.
        container.position = i2;
        View marker = container.marker;
        // Moves the already laid-out marker so that its centre sits at i2 without a layout pass;
        // e.g. location[0]=100, i=50, width 40 and left 110 give an offset of 150-20-110=20.
        marker.offsetLeftAndRight(i2 - (marker.getMeasuredWidth() / 2) - marker.getLeft());
        if (!container.isHardwareAccelerated()) {
            container.invalidate();
        }
    }

    public final class MarkerContainer extends FrameLayout implements MarkerDrawable.AnimationListener {

        public int position;
        public final Marker marker;

        public MarkerContainer(Context context, AttributeSet attrs, int defStyleAttr, String str,
                                int defStyleRes, int i) {
            super(context);
            marker = new Marker(context, attrs, defStyleAttr, str, defStyleRes, i);
            // -2 is WRAP_CONTENT for both sides and 51 is Gravity.TOP | Gravity.LEFT.
            addView(marker, new LayoutParams(-2, -2, 51));
        }

        @Override
        public final void onClosingComplete() {
            MarkerDrawable.AnimationListener animationListener = listener;
            if (animationListener != null) {
                animationListener.onClosingComplete();
            }
            // hide runs after the listener, so the listener still sees showing as true and the
            // container as attached.
            hide();
        }

        @Override
        public final void onOpeningComplete() {
            MarkerDrawable.AnimationListener animationListener = listener;
            if (animationListener != null) {
                animationListener.onOpeningComplete();
            }
        }

        @Override
        public final void onLayout(boolean changed, int l, int t, int r, int b) {
            View view = marker;
            // Centres the marker on position; e.g. width 40 and position 150 lay it out from 130
            // to 170, regardless of the l and r bounds passed in.
            int i6 = -(view.getMeasuredWidth() / 2);
            int i7 = position;
            int i8 = i6 + i7;
            view.layout(i8, 0, view.getMeasuredWidth() + i8, view.getMeasuredHeight());
        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            // measureChildren runs first so that the marker's measured height is current; the
            // container takes the full offered width but only the marker's height.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), marker.getMeasuredHeight());
        }
    }
}
