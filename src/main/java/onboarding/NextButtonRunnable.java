/*
 * Performs one of two delayed actions on a splash image button, picked by mode: mode 0 fades the
 * button in, and any other mode fires its click listener.
 */
package onboarding;

import android.animation.ObjectAnimator;

import com.google.android.material.imageview.ShapeableImageView;

public final class NextButtonRunnable implements Runnable {
    public final int mode;
    public final ShapeableImageView view;

    public NextButtonRunnable(ShapeableImageView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void run() {
        if (mode == 0) {
            // Alpha goes from transparent to opaque over 1000 ms, so the button appears gradually.
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0F, 1F);
            anim.setDuration(1000);
            anim.start();
        } else {
            view.callOnClick();
        }
    }
}
