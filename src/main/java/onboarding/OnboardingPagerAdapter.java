/*
 * Supplies the three fragments of a ViewPager2 in one of two modes. Mode 0 builds new onboarding
 * item pages. Any other mode returns fragments already held by a SaveOfflineActivity that was
 * passed as the host.
 */
package onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;

public final class OnboardingPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public final int mode;
    /**
     * Read only outside mode 0, where it must be a SaveOfflineActivity or the cast fails.
     */
    public final Object host;

    public OnboardingPagerAdapter(Object host, FragmentActivity activity, int mode) {
        super(activity);
        this.mode = mode;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @Override
    public Fragment createFragment(int position) {
        if (mode == 0) {
            // Any position other than 1 or 2, including one out of range, falls through to the
            // first page.
            switch (position) {
                case 1:
                    return OnboardingItemFragment.newInstance("Download the Webpage", R.drawable.download, "Download the webpage to make it \naccessible Offline");
                case 2:
                    return OnboardingItemFragment.newInstance("Offline Access", R.drawable.offline, "You now have offline access\nto the webpage");
                case 0:
                default:
                    return OnboardingItemFragment.newInstance("Search for a Webpage", R.drawable.search, "Search for any web page \nto download it");
            }
        } else {
            // The activity's three fragment fields must be set before the pager asks for pages.
            SaveOfflineActivity activity = (SaveOfflineActivity) host;
            switch (position) {
                case 1:
                    return activity.downloadTabFragment;
                case 2:
                    return activity.ongoingLogsFragment;
                case 0:
                default:
                    return activity.previousDownloadsFragment;
            }
        }
    }
}
