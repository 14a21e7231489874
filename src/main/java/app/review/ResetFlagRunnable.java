/*
 * When run, clears backPressedOnce on the given SaveOfflineActivity. Both kind values do exactly
 * the same thing.
 */
package app.review;

import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;

public final class ResetFlagRunnable implements Runnable {
    public final int kind;
    public final SaveOfflineActivity activity;

    public ResetFlagRunnable(SaveOfflineActivity saveOfflineActivity, int kind) {
        this.kind = kind;
        this.activity = saveOfflineActivity;
    }

    @Override
    public final void run() {
        SaveOfflineActivity saveOfflineActivity = this.activity;
        // The switch has no effect on the outcome, since every branch sets the same field to
        // false.
        switch (this.kind) {
            case 0:
                saveOfflineActivity.backPressedOnce = false;
                return;
            default:
                saveOfflineActivity.backPressedOnce = false;
                return;
        }
    }
}
