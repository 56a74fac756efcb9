package app.gesture;

import android.graphics.PointF;
import android.view.View;

import touch.TouchUtils;

/**
 * Touch position and flag; checks are delegated to the parent when one is set.
 */
public final class TouchArea {

    public TouchArea parent;
    public PointF position;
    public boolean enabled = true;

    public final boolean hitTest(View view) {
        TouchArea root = parent;
        if (root != null) {
            return root.hitTest(view);
        }
        return TouchUtils.hitTest(view, position, enabled);
    }

    public final boolean hitTestPoint(View view) {
        TouchArea root = parent;
        if (root != null) {
            return root.hitTestPoint(view);
        }
        return TouchUtils.hitTestPoint(view, position);
    }
}
