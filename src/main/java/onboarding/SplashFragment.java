/*
 * Shows the splash screen and schedules two actions on its next button: a fade-in after one second
 * and an automatic click after four seconds. The screen therefore moves on without user input.
 */
package onboarding;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.imageview.ShapeableImageView;
import com.dradaza.browser.R;

public class SplashFragment extends Fragment {

    public boolean started = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        ShapeableImageView nextButton = view.findViewById(R.id.next_button);
        // Fade the next button in after one second.
        new Handler().postDelayed(new NextButtonRunnable(nextButton, 0), 1000L);

        // The listener is set before the delayed click runs, so the automatic click reaches it.
        nextButton.setOnClickListener(new listeners.CancelClickListener(11, this));

        // Click the next button automatically after four seconds.
        new Handler().postDelayed(new NextButtonRunnable(nextButton, 1), 4000L);
        return view;
    }
}
