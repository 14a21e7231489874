/*
 * Adjusts the onboarding navigation buttons each time the pager selects a page. It keeps the next
 * button's original tints, captured by its creator, so the button can take a highlighted look on
 * the last page and get its normal look back when the user returns.
 */
package onboarding;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dradaza.browser.R;

public final class OnboardingPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final OnboardingFragment fragment;
    public final FloatingActionButton previousButton;
    public final FloatingActionButton nextButton;
    public final ColorStateList imageTintList;
    public final ColorStateList backgroundTintList;
    public final ViewPager2 pager;

    public OnboardingPageChangeCallback(OnboardingFragment fragment, FloatingActionButton previousButton, FloatingActionButton nextButton, ColorStateList imageTintList, ColorStateList backgroundTintList, ViewPager2 pager) {
        this.fragment = fragment;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.imageTintList = imageTintList;
        this.backgroundTintList = backgroundTintList;
        this.pager = pager;
    }

    // Updates the navigation buttons for the given page
    @Override
    public final void onPageSelected(int position) {
        // GONE rather than hidden, so on the first page the previous button also takes up no
        // space.
        if (position == 0) {
            previousButton.setVisibility(View.GONE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
        }

        // Position 2 is the last of the adapter's three pages. Here the next button gets the
        // primary colour, a white icon and a different listener instead of paging forward.
        if (position == 2) {
            OnboardingFragment host = fragment;
            nextButton.setBackgroundTintList(host.getResources().getColorStateList(R.color.primaryColor));
            nextButton.setSupportImageTintList(host.getResources().getColorStateList(android.R.color.white));
            nextButton.setOnClickListener(new listeners.CancelClickListener(10, this));
        } else {
            // Putting back the saved tints and the forward listener undoes the last-page changes
            // after moving back.
            nextButton.setSupportImageTintList(imageTintList);
            nextButton.setBackgroundTintList(backgroundTintList);
            nextButton.setOnClickListener(new PagerClickListener(pager, 1));
        }
    }
}
