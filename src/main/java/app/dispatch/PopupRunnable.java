package app.dispatch;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import appcompat.AppCompatDelegateImpl;
import appcompat.ActionModeFadeInListener;

public final class PopupRunnable implements Runnable {
    public final AppCompatDelegateImpl owner;
    public final int id;

    public PopupRunnable(AppCompatDelegateImpl owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public void run() {
        // id 0 calls invalidatePanelMenu for each bit set in invalidatePanelMenuFeatures and then
        // clears them. Any other id shows the popup.
        if (this.id == 0) {
            if ((1 & this.owner.invalidatePanelMenuFeatures) != 0) {
                this.owner.invalidatePanelMenu(0);
            }
            // Bit 0x1000 triggers invalidatePanelMenu(108).
            if ((this.owner.invalidatePanelMenuFeatures & 0x1000) != 0) {
                this.owner.invalidatePanelMenu(108);
            }
            this.owner.invalidatePanelMenuPosted = false;
            this.owner.invalidatePanelMenuFeatures = 0;
        } else {
            this.owner.actionModePopup.showAtLocation(this.owner.actionModeView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
            // cancel() is called on any animation still in fadeAnimation before alpha is reset.
            ViewPropertyAnimatorCompat runningAnimation = this.owner.fadeAnimation;
            if (runningAnimation != null) {
                runningAnimation.cancel();
            }
            boolean shouldFadeIn = false;
            if (this.owner.subDecorInstalled) {
                ViewGroup container = this.owner.subDecor;
                if (container != null) {
                    shouldFadeIn = ViewCompat.isLaidOut(container);
                }
            }
            // The view fades in only when subDecorInstalled is set and subDecor is laid out.
            // Otherwise it appears at full alpha at once.
            if (shouldFadeIn) {
                this.owner.actionModeView.setAlpha(0);
                ViewPropertyAnimatorCompat fadeIn = ViewCompat.animate(this.owner.actionModeView);
                fadeIn.alpha(1);
                this.owner.fadeAnimation = fadeIn;
                fadeIn.setListener(new ActionModeFadeInListener(0, this));
            } else {
                this.owner.actionModeView.setAlpha(1);
                this.owner.actionModeView.setVisibility(View.VISIBLE);
            }
        }
    }
}
