/*
 * Animates a text view's scale during a transition. Both capture methods store the view's
 * horizontal scale under one key. createAnimator compares the start and end values and builds an
 * animator from the old to the new scale only when they differ, sending its updates to
 * ScaleUpdateListener with this transition and the view. Views that are not TextViews are neither
 * captured nor animated.
 */
package app.textscale;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import java.util.Map;

/**
 * Transition that animates the scale of a TextView between its captured states.
 */
public final class TextScaleTransition extends Transition {

    /** Key under which the captured scale is stored. */
    private final static String PROPERTY_SCALE = "android:textscale:scale";

    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Only scaleX is read, so a view scaled unevenly is recorded by its horizontal scale
            // alone.
            transitionValues.values.put(PROPERTY_SCALE, textView.getScaleX());
        }
    }

    @Override
    public final void captureEndValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            transitionValues.values.put(PROPERTY_SCALE, textView.getScaleX());
        }
    }

    @Override
    public final Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        ValueAnimator valueAnimator = null;
        // Without both captures the method returns null, so a view entering or leaving the scene
        // gets no animation.
        if (startValues != null && endValues != null) {
            if (!(startValues.view instanceof TextView))
                return null;
            View view = endValues.view;
            if (!(view instanceof TextView))
                return null;
            TextView textView = (TextView) view;
            Map previousMap = startValues != null ? startValues.values : null;
            Map currentMap = endValues != null ? endValues.values : null;
            // A missing entry counts as 1.0, so such a view animates as if from or to normal size.
            float previousScale = previousMap.get(PROPERTY_SCALE) != null ? (float) previousMap.get(PROPERTY_SCALE) : 1.0F;
            float newScale = currentMap.get(PROPERTY_SCALE) != null ? (float) currentMap.get(PROPERTY_SCALE) : 1.0F;
            // Equal scales, such as 1.0 and 1.0, produce no animator.
            if (previousScale == newScale) {
                return null;
            }

            valueAnimator = ValueAnimator.ofFloat(previousScale, newScale);
            valueAnimator.addUpdateListener(new ScaleUpdateListener(this, textView));
        }
        return valueAnimator;
    }
}
