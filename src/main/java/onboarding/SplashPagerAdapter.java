/*
 * Builds the pages of the splash pager. Position 1 is the onboarding pager and every other
 * position is a splash page. Each fragment gets a SerializableRunnable under the key that
 * OnboardingFragment reads. The onboarding page runs the manager's navigation when skipped, while
 * each splash page gets a SplashStartRunnable bound to this adapter so it can move the pager.
 */
package onboarding;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.dradaza.browser.SplashActivity.SplashActivityManager;

public final class SplashPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public final SplashActivityManager activity;
    public final ViewPager2 pager;
    /**
     * The page count comes from the caller, and every position except 1 produces a splash page.
     */
    public final int itemCount;

    public SplashPagerAdapter(SplashActivityManager activity, FragmentActivity fragmentActivity, ViewPager2 pager, int itemCount) {
        super(fragmentActivity);
        this.activity = activity;
        this.pager = pager;
        this.itemCount = itemCount;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 1) {
            SplashNavigationRunnable runnable = activity.navigateRunnable;
            Bundle bundle = new Bundle();
            OnboardingFragment fragment = new OnboardingFragment();
            bundle.putSerializable("serializableRunnable", new SerializableRunnable(runnable));
            fragment.setArguments(bundle);
            return fragment;
        } else {
            SplashStartRunnable runnable = new SplashStartRunnable(this, 0);
            Bundle bundle = new Bundle();
            bundle.putSerializable("serializableRunnable", new SerializableRunnable(runnable));
            SplashFragment fragment = new SplashFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
