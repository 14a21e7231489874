/*
 * Runs on every layout pass of the home tab and compares the visible window frame with the root
 * view's height. It then shows or hides the main screen's bottom navigation. The target must be a
 * PreviousDownloadsFragment whatever the kind.
 */
package layout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dradaza.browser.Fragments.PreviousDownloadsFragment;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;

/**
 * Layout listener chosen by kind. Kind 5 watches the home tab for the soft keyboard: while the
 * keyboard covers the window, the main screen's bottom navigation is hidden.
 */
public final class LayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        PreviousDownloadsFragment fragment = (PreviousDownloadsFragment) target;
        View root = fragment.getView();
        // With no view (before the view exists or after it is destroyed), or with a host other
        // than SaveOfflineActivity, the pass is skipped; this guard makes the later cast safe.
        if (root == null || !(fragment.getActivity() instanceof SaveOfflineActivity)) {
            return;
        }
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // Example: a height of 2100 with visible.bottom at 1300 leaves 800 covered, which is above
        // 2100/7 = 300, so the bar is hidden; with visible.bottom at 2000 only 100 is covered, so
        // it shows again.
        int height = root.getRootView().getHeight();
        // A keyboard takes more than a seventh of the window.
        boolean keyboardShown = height - visible.bottom > height / 7;
        ((SaveOfflineActivity) fragment.getActivity()).bottomNav.setVisibility(keyboardShown ? View.GONE : View.VISIBLE);
    }
}
