package app.textscale;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b5.p_2;
import b5.w_2;

import java.util.HashMap;

/**
 * Transition that animates the scale of a TextView between its captured states.
 */
public final class TextScaleTransition extends p_2 {

    /** Key under which the captured scale is stored. */
    private final static String PROPERTY_SCALE = "android:textscale:scale";

    @Override
    public final void d(w_2 information) {
        View view = information.b;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            information.a.put(PROPERTY_SCALE, textView.getScaleX());
        }
    }

    @Override
    public final void g(w_2 information) {
        View view = information.b;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            information.a.put(PROPERTY_SCALE, textView.getScaleX());
        }
    }

    @Override
    public final Animator k(ViewGroup sceneRoot, w_2 information, w_2 information1) {
        ValueAnimator valueAnimator = null;
        if (information != null && information1 != null) {
            if (!(information.b instanceof TextView))
                return null;
            View view = information1.b;
            if (!(view instanceof TextView))
                return null;
            TextView textView = (TextView) view;
            HashMap previousMap = information != null ? information.a : null;
            HashMap currentMap = information1 != null ? information1.a : null;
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
