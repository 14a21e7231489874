/*
 * Runs the runnable from the fragment's arguments when a skip control is clicked.
 */
package onboarding;

import android.view.View;

public final class SkipClickListener implements View.OnClickListener {
    public final int mode;
    public final OnboardingFragment fragment;

    public SkipClickListener(OnboardingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both modes do the same thing. A null runnable makes the click do nothing.
        if (mode == 0) {
            Runnable runnable = fragment.getSerializableRunnable().runnable;
            if (runnable != null) {
                runnable.run();
            }
        } else {
            Runnable runnable = fragment.getSerializableRunnable().runnable;
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
