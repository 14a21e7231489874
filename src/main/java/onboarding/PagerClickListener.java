package onboarding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerClickListener implements View.OnClickListener {
    public final int mode;
    public final ViewPager2 pager;

    public PagerClickListener(ViewPager2 pager, int mode) {
        this.mode = mode;
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 goes back one page, any other mode goes forward one page
        if (mode == 0) {
            // The page callback hides the previous button on page 0, so this runs only from page 1
            // or later.
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        } else {
            // On the last page the callback swaps in another listener, so this never goes past
            // page 2.
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }
    }
}
