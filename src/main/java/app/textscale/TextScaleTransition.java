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
    public final void captureStartValues(TransitionValues information) {
        View view = information.view;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            information.values.put(PROPERTY_SCALE, textView.getScaleX());
        }
    }

    @Override
    public final void captureEndValues(TransitionValues information) {
        View view = information.view;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            information.values.put(PROPERTY_SCALE, textView.getScaleX());
        }
    }

    @Override
    public final Animator createAnimator(ViewGroup sceneRoot, TransitionValues information, TransitionValues information1) {
        ValueAnimator valueAnimator = null;
        if (information != null && information1 != null) {
            if (!(information.view instanceof TextView))
                return null;
            View view = information1.view;
            if (!(view instanceof TextView))
                return null;
            TextView textView = (TextView) view;
            Map previousMap = information != null ? information.values : null;
            Map currentMap = information1 != null ? information1.values : null;
            float previousScale = previousMap.get(PROPERTY_SCALE) != null ? (float) previousMap.get(PROPERTY_SCALE) : 1.0F;
            float newScale = currentMap.get(PROPERTY_SCALE) != null ? (float) currentMap.get(PROPERTY_SCALE) : 1.0F;
            if (previousScale == newScale) {
                return null;
            }

            valueAnimator = ValueAnimator.ofFloat(previousScale, newScale);
            valueAnimator.addUpdateListener(new ScaleUpdateListener(this, textView));
        }
        return valueAnimator;
    }
}
