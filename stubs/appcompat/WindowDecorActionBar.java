package appcompat;

import android.view.View;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/** Stand-in for appcompat's WindowDecorActionBar: the fields its hide listener reads. */
public class WindowDecorActionBar {
    public boolean contentAnimations;
    public View contentView;
    public ActionBarContainer containerView;
    public Object currentShowAnimation;
    public Object deferredDestroyActionMode;
    public appcompat.ActionModeCallback deferredModeDestroyCallback;
    public ActionBarOverlayLayout overlayLayout;
}
