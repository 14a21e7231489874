/*
 * Shows one onboarding page with an image, a title, a description and a spacer sized from the
 * screen height. newInstance writes the values into the arguments, onCreate copies them into
 * fields, and onCreateView binds the fields to the layout, so the arguments must be in place
 * before the fragment is created.
 */
package onboarding;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dradaza.browser.R;

public class OnboardingItemFragment extends Fragment {
    public int imageResId;
    public String title;
    public String description;

    // Factory method for creating instances with arguments
    public static OnboardingItemFragment newInstance(String title, int imageResId, String description) {
        OnboardingItemFragment fragment = new OnboardingItemFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate; a renamed key reads back as 0 or null.
        args.putInt("imageResId", imageResId);
        args.putString("title", title);
        args.putString("description", description);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: 0 for the image and null for both
        // texts.
        if (getArguments() != null) {
            imageResId = getArguments().getInt("imageResId");
            title = getArguments().getString("title");
            description = getArguments().getString("description");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_on_boarding_item_view, container, false);

        ImageView imageView = view.findViewById(R.id.imageView);
        TextView titleView = view.findViewById(R.id.title);
        TextView descriptionView = view.findViewById(R.id.description);

        imageView.setImageResource(imageResId);
        // The title also serves as the image's accessibility text.
        imageView.setContentDescription(title);
        titleView.setText(title);
        descriptionView.setText(description);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        float screenHeight = displayMetrics.heightPixels;
        double spaceFactor = 0.06;

        Space space = view.findViewById(R.id.space);
        // The inflated params are reused so their type still matches the parent layout, and only
        // the height changes. For example, 6% of a 2000 px screen gives 120 px.
        ViewGroup.LayoutParams params = space.getLayoutParams();
        params.height = (int) (spaceFactor * screenHeight);
        space.setLayoutParams(params);

        return view;
    }
}
