package app.textscale;

import android.animation.ValueAnimator;
import android.widget.TextView;

/** Stand-in for Material's text scale update lambda: sets the view's scale to the animated value. */
public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextScaleTransition transition;
    public final TextView view;

    public ScaleUpdateListener(TextScaleTransition transition, TextView view) {
        this.transition = transition;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
