/*
 * Runs one of two deferred actions on the ReviewUs screen. Kind 0 shows the close button with a
 * 300 ms fade-in, and any other kind closes the screen.
 */
package app.review;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.dradaza.browser.StandaloneActivity.ReviewUs;

public final class ReviewRunnable implements Runnable {
    public final int kind;
    public final ReviewUs reviewUs;

    public ReviewRunnable(ReviewUs reviewUs, int kind) {
        this.kind = kind;
        this.reviewUs = reviewUs;
    }

    @Override
    public final void run() {
        ReviewUs reviewUs = this.reviewUs;
        switch (this.kind) {
            case 0:
                reviewUs.closeButton.setVisibility(View.VISIBLE);
                // The fade starts at half opacity rather than zero, so the button appears right
                // away and then brightens to full.
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(reviewUs.closeButton, "alpha", 0.5f, 1.0f);
                fadeIn.setDuration(300L);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(fadeIn);
                animatorSet.start();
                return;
            default:
                // Closes the screen the same way a back press does.
                reviewUs.onBackPressed();
                return;
        }
    }
}
