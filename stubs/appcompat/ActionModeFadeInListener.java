package appcompat;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import app.dispatch.PopupRunnable;

/** Stand-in for appcompat's action-mode fade-in listener: at the end the view is fully shown. */
public final class ActionModeFadeInListener extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final PopupRunnable runnable;

    public ActionModeFadeInListener(int kind, PopupRunnable runnable) {
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(View view) {
        runnable.owner.actionModeView.setAlpha(1f);
        // Appcompat clears the animation's listener first; this only drops it.
        runnable.owner.fadeAnimation = null;
    }
}
