/*
 * Resizes the window's content view as the soft keyboard appears or hides, by listening to global
 * layout passes and comparing the visible display frame with the root view height. The first pass
 * records the content's natural height. Later passes that see a changed visible height either
 * shrink the content to the visible area or restore that recorded height.
 */
package app.softinput;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import app.statusbar.StatusBarUtil;

public final class ContentHeightAdjuster {

    public final int statusBarHeight;
    public final View content;
    public int originalContentHeight;
    public boolean firstLayout = true;
    public final FrameLayout.LayoutParams contentParams;
    public int previousVisibleHeight;

    public ContentHeightAdjuster(Window window) {
        FrameLayout container = window.findViewById(android.R.id.content);
        content = container.getChildAt(0);
        // The listener reads contentParams and statusBarHeight, which are assigned below; this
        // relies on layout callbacks running after the constructor returns.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                if (firstLayout) {
                    originalContentHeight = content.getHeight();
                    firstLayout = false;
                }

                Rect display = new Rect();
                content.getWindowVisibleDisplayFrame(display);
                int visibleHeight = display.bottom - display.top;
                if (visibleHeight != previousVisibleHeight) {
                    int rootViewHeight = content.getRootView().getHeight();
                    int heightDifference = rootViewHeight - visibleHeight;
                    // Example: root 2000 px and visible 1200 px give a difference of 800, above
                    // the threshold of 500, so the height becomes 1200 plus the status bar height.
                    int threshold = rootViewHeight / 4;

                    // More than a quarter of the screen hidden: treat it as the soft keyboard being shown
                    if (heightDifference > threshold) {
                        contentParams.height = rootViewHeight - heightDifference + statusBarHeight;
                    } else {
                        contentParams.height = originalContentHeight;
                    }
                    content.requestLayout();

                    previousVisibleHeight = visibleHeight;
                }
            }
        });
        contentParams = (FrameLayout.LayoutParams) content.getLayoutParams();
        statusBarHeight = StatusBarUtil.getStatusBarHeight(window.getContext());
    }
}
