/*
 * Finishes a container animation of a WindowDecorActionBar by writing straight into that owner's
 * public fields. The mode fixed at construction decides whether the end is treated as a hide (0)
 * or as any other animation.
 */
package app.dispatch;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import appcompat.WindowDecorActionBar;

public final class ActionModeHideListener extends ViewPropertyAnimatorListenerAdapter {
    /**
     * Set once in the constructor; 0 selects the hide path in onAnimationEnd and every other value
     * selects the short path.
     */
    public final int mode;
    public final WindowDecorActionBar owner;

    public ActionModeHideListener(WindowDecorActionBar owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(View view) {
        // Mode 0 resets translations, hides containerView and hands deferredDestroyActionMode to
        // deferredModeDestroyCallback. Other modes only drop currentShowAnimation
        // and request layout.
        if (this.mode == 0) {
            // Translations are reset only when contentAnimations is on and contentView exists;
            // otherwise the container keeps whatever translation it has.
            if (this.owner.contentAnimations) {
                View contentView = this.owner.contentView;
                if (contentView != null) {
                    contentView.setTranslationY(0);
                    this.owner.containerView.setTranslationY(0);
                }
            }

            this.owner.containerView.setVisibility(View.GONE);
            this.owner.containerView.setTransitioning(false);


            // Cleared in both modes, so a finished animation is never left recorded as the current
            // one.
            this.owner.currentShowAnimation = null;
            appcompat.ActionModeCallback callback = this.owner.deferredModeDestroyCallback;
            // Both are cleared after onDestroyActionMode, so the callback runs at most once per
            // pair.
            if (callback != null) {
                callback.onDestroyActionMode(this.owner.deferredDestroyActionMode);
                this.owner.deferredDestroyActionMode = null;
                this.owner.deferredModeDestroyCallback = null;
            }
            ActionBarOverlayLayout overlayLayout = this.owner.overlayLayout;
            if (overlayLayout != null) {
                // Insets are requested again after the container is gone, and only when an overlay
                // layout is attached.
                ViewCompat.requestApplyInsets(overlayLayout);
            }
        } else {

            this.owner.currentShowAnimation = null;
            this.owner.containerView.requestLayout();
        }
    }
}
