package appcompat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** Stand-in for appcompat's AppCompatDelegateImpl: the fields its runnables read. */
public abstract class AppCompatDelegateImpl {
    public int invalidatePanelMenuFeatures;
    public boolean invalidatePanelMenuPosted;
    public PopupWindow actionModePopup;
    public View actionModeView;
    public androidx.core.view.ViewPropertyAnimatorCompat fadeAnimation;
    public boolean subDecorInstalled;
    public ViewGroup subDecor;

    /** Invalidates the panel menu of the given feature. */
    public abstract void invalidatePanelMenu(int featureId);
}
