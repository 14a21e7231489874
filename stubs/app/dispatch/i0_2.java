package app.dispatch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** Stand-in for appcompat's AppCompatDelegateImpl: the fields its runnables read. */
public abstract class i0_2 {
    public int z0;
    public boolean y0;
    public PopupWindow W;
    public View V;
    public h1.h1_2 Y;
    public boolean Z;
    public ViewGroup a0;

    /** Invalidates the panel menu of the given feature. */
    public abstract void v(int featureId);
}
