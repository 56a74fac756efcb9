package app.verification.input;

import android.animation.TypeEvaluator;

/**
 * A {@link TypeEvaluator} that returns the start value up to the middle of the animation
 * and the end value after it.
 */
public final class ThresholdEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return !(fraction <= 0.5F) ? endValue : startValue;
    }
}
