/*
 * Only kind 3 does anything; other kinds ignore page changes. Together with ActivityCallback kind
 * 5 it keeps the pager and the bottom navigation pointing at the same tab.
 */
package handlers;

import androidx.viewpager2.widget.ViewPager2;

import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;

/**
 * Page-change callback for the app's pagers, chosen by kind. Kind 3 keeps the main screen's
 * bottom navigation on the tab of the page shown.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public PageChangeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        if (kind == 3) {
            SaveOfflineActivity activity = (SaveOfflineActivity) target;
            // Page 1 maps to create, page 2 to ongoing downloads, and any other position,
            // including 0, to home.
            int itemId = position == 1 ? R.id.nav_create
                    : position == 2 ? R.id.nav_ongoing_downloads : R.id.nav_home;
            // Setting the tab only when it differs stops the navigation listener, which moves the
            // pager, from firing again for a page already shown.
            if (activity.bottomNav.getSelectedItemId() != itemId) {
                activity.bottomNav.setSelectedItemId(itemId);
            }
        }
    }
}
