package app.dispatch;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import app.dispatch.i0_2;
import app.dispatch.x_2;
import h1.h1_2;

public final class PopupRunnable implements Runnable {
    public final i0_2 owner;
    public final int id;

    public PopupRunnable(i0_2 owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public void run() {
        // id 0 calls v for each bit set in z0 and then clears z0. Any other id shows the popup.
        if (this.id == 0) {
            if ((1 & this.owner.z0) != 0) {
                this.owner.v(0);
            }
            // Bit 0x1000 triggers v(108).
            if ((this.owner.z0 & 0x1000) != 0) {
                this.owner.v(108);
            }
            this.owner.y0 = false;
            this.owner.z0 = 0;
        } else {
            this.owner.W.showAtLocation(this.owner.V, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
            // b() is called on any animation still in Y before alpha is reset.
            h1_2 runningAnimation = this.owner.Y;
            if (runningAnimation != null) {
                runningAnimation.b();
            }
            boolean shouldFadeIn = false;
            if (this.owner.Z) {
                ViewGroup container = this.owner.a0;
                if (container != null) {
                    shouldFadeIn = ViewCompat.isLaidOut(container);
                }
            }
            // The view fades in only when Z is set and a0 is laid out. Otherwise it appears
            // at full alpha at once.
            if (shouldFadeIn) {
                this.owner.V.setAlpha(0);
                h1_2 fadeIn = h1.v0_2.a(this.owner.V);
                fadeIn.a(1);
                this.owner.Y = fadeIn;
                fadeIn.d(new x_2(0, this));
            } else {
                this.owner.V.setAlpha(1);
                this.owner.V.setVisibility(View.VISIBLE);
            }
        }
    }
}
