/*
 * Each case casts target to the type its kind expects, so the kind and target passed at
 * construction must agree. Kinds 10 and 11 both end by running a SerializableRunnable held by an
 * onboarding fragment, which carries the step to the next screen. Kind 11 also reads state shared
 * with the splash activity: its own started flag and the activity's isNavigationPending, which
 * ProcessCallback sets.
 */
package listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.dradaza.browser.BillingManager.BillingActivity;
import com.dradaza.browser.SplashActivity.SplashActivityManager;
import com.dradaza.browser.StandaloneActivity.ReviewUs;

import onboarding.OnboardingPageChangeCallback;
import onboarding.SerializableRunnable;
import onboarding.SplashFragment;

/**
 * One click listener for several screens, chosen by kind: 7 closes the purchase screen, 8
 * dismisses a dialog, 10 leaves the last onboarding page, 11 moves on from the splash page, 12
 * closes the review screen.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CancelClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Any kind not listed falls to the default branch and is treated as the review screen.
        switch (kind) {
            case 7:
                ((BillingActivity) target).onBackPressed();
                return;
            case 8:
                ((Dialog) target).dismiss();
                return;
            case 10: {
                // The last page's next button leaves onboarding the same way skip does.
                SerializableRunnable holder = ((OnboardingPageChangeCallback) target).fragment.getSerializableRunnable();
                // A fragment without a runnable ignores the click instead of failing.
                if (holder != null && holder.runnable != null) {
                    holder.runnable.run();
                }
                return;
            }
            case 11: {
                SplashFragment fragment = (SplashFragment) target;
                // A tap and the automatic click both arrive here; only the first one moves on.
                // While an update flow is open, the splash waits for its result instead.
                if (fragment.started || !(fragment.getActivity() instanceof SplashActivityManager)
                        || ((SplashActivityManager) fragment.getActivity()).isNavigationPending) {
                    return;
                }
                // The runnable travels in the fragment's arguments under "serializableRunnable";
                // missing arguments or a missing entry leave the click with no effect.
                Bundle arguments = fragment.getArguments();
                SerializableRunnable holder = arguments == null ? null
                        : (SerializableRunnable) arguments.getSerializable("serializableRunnable");
                if (holder != null && holder.runnable != null) {
                    // started is set before run, so a click arriving while the step runs returns
                    // at the check above; if no runnable was found, started stays false and a
                    // later click can retry.
                    fragment.started = true;
                    holder.runnable.run();
                }
                return;
            }
            default:
                ((ReviewUs) target).onBackPressed();
        }
    }
}
