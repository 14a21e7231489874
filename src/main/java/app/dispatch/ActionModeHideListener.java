package app.dispatch;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.ViewCompat;

import app.dispatch.w0_2;
import h1.j1_2;

public final class ActionModeHideListener extends j1_2 {
    public final int mode;
    public final w0_2 owner;

    public ActionModeHideListener(w0_2 owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void a() {
        // Mode 0 resets translations, hides e and hands k to callback l. Other modes only drop u
        // and request layout.
        if (this.mode == 0) {
            if (this.owner.q) {
                View contentView = this.owner.h;
                if (contentView != null) {
                    contentView.setTranslationY(0);
                    this.owner.e.setTranslationY(0);
                }
            }

            this.owner.e.setVisibility(View.GONE);
            this.owner.e.setTransitioning(false);


            this.owner.u = null;
            j.a_2 callback = this.owner.l;
            // k and l are cleared after d, so the callback runs at most once per pair.
            if (callback != null) {
                callback.d(this.owner.k);
                this.owner.k = null;
                this.owner.l = null;
            }
            ActionBarOverlayLayout overlayLayout = this.owner.d;
            if (overlayLayout != null) {
                ViewCompat.requestApplyInsets(overlayLayout);
            }
        } else {

            this.owner.u = null;
            this.owner.e.requestLayout();
        }
    }
}
