/*
 * Hosts the three-page onboarding pager and wires the skip controls, the dot indicator and the
 * previous and next buttons around it. Both skip controls run the runnable stored in this
 * fragment's arguments, so whoever creates it must put a SerializableRunnable under the
 * "serializableRunnable" key first. Page changes go to OnboardingPageChangeCallback, which gets
 * the next button's original tints so it can restore them.
 */
package onboarding;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dradaza.browser.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.io.Serializable;

public class OnboardingFragment extends Fragment {

    /**
     * Retrieves the serializable runnable from the arguments.
     */
    public final SerializableRunnable getSerializableRunnable() {
        // No arguments, a missing key or a value of another type all give null.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return null;
        }
        Serializable serializable = bundle.getSerializable("serializableRunnable");
        return (serializable instanceof SerializableRunnable) ? (SerializableRunnable) serializable : null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);

        ViewPager2 viewPager = view.findViewById(R.id.viewPager);

        View skipButton = view.findViewById(R.id.skip);
        skipButton.setOnClickListener(new SkipClickListener(this, 0));

        View skipImage = view.findViewById(R.id.skip_image);
        skipImage.setOnClickListener(new SkipClickListener(this, 1));

        // Mode 0 makes the adapter build its own item pages, so this host object is never cast.
        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(this, getActivity(), 0);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive instead of recreating pages on
        // swipe.
        viewPager.setOffscreenPageLimit(3);

        DotsIndicator dotsIndicator = view.findViewById(R.id.dots_indicator);

        dotsIndicator.setViewPager2(viewPager);

        FloatingActionButton nextButton = view.findViewById(R.id.next);
        FloatingActionButton prevButton = view.findViewById(R.id.previous);

        prevButton.setOnClickListener(
                new PagerClickListener(viewPager, 0));

        // Captured before any page recolours the button, so its default look can be put back after
        // leaving the last page.
        ColorStateList backgroundTintList = nextButton.getBackgroundTintList();
        ColorStateList imageTintList = nextButton.getImageTintList();
        OnboardingPageChangeCallback callback = new OnboardingPageChangeCallback(this, prevButton, nextButton, imageTintList, backgroundTintList, viewPager);

        viewPager.registerOnPageChangeCallback(callback);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        float screenHeight = displayMetrics.heightPixels;
        double spaceFactor = 0.08;

        Space space = view.findViewById(R.id.space);
        // Width -1 is MATCH_PARENT. Height is 8% of the screen, so a 2000 px tall screen gives 160
        // px.
        space.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (spaceFactor * screenHeight)));

        return view;
    }
}
