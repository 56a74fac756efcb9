/*
 * Reports swipe progress on every animator frame, measured from the target view's horizontal
 * offset.
 */
package app.swipe;

import android.animation.ValueAnimator;
import android.view.View;

import com.zalmeza.sanaig.utils.ui.SwipeAdapterView;

public final class SwipeAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SwipeAdapterView swipeView;
    public final View targetView;
    public final int distance;

    public SwipeAnimationUpdater(SwipeAdapterView swipeView, View targetView, int distance) {
        this.swipeView = swipeView;
        this.targetView = targetView;
        this.distance = distance;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float x = targetView.getTranslationX();
        // Progress is the offset's size as a share of distance, so -150 over 300 gives 0.5. This
        // is float division, so a zero distance yields infinity or NaN rather than an exception.
        float fraction = Math.abs(x) / distance;
        SwipeAdapterView.onSwipeProgress(swipeView, fraction);
    }
}
