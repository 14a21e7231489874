package h1;

import android.view.View;
import android.view.ViewPropertyAnimator;

/** Stand-in for androidx.core's ViewPropertyAnimatorCompat over a view's animator. */
public final class h1_2 {
    public final ViewPropertyAnimator animator;

    public h1_2(View view) {
        animator = view.animate();
    }

    /** Animates the alpha to the value. */
    public void a(float value) {
        animator.alpha(value);
    }

    /** Cancels the animation. */
    public void b() {
        animator.cancel();
    }

    /** Runs the listener's a() when the animation ends. */
    public void d(j1_2 listener) {
        animator.withEndAction(listener::a);
    }
}
