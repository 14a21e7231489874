/*
 * Reacts to an interstitial's full-screen events through static state in InterstitialAds. Showing
 * raises the shared show count and clears the held ad, so the same ad cannot be shown twice.
 * Dismissal re-initializes the activity and then posts the continuation to the UI thread.
 */
package ads;

import android.app.Activity;

import handlers.ActivityInitializer;

/**
 * The interstitial's full-screen content callback. A shown ad is counted and used up; once it is
 * closed the next one is loaded and the caller's continuation runs.
 */
public final class InterstitialContentCallback {
    public final Activity activity;
    public final Runnable continuation;

    public InterstitialContentCallback(Activity activity, Runnable continuation) {
        this.activity = activity;
        this.continuation = continuation;
    }

    public void onAdShowedFullScreenContent() {
        InterstitialAds.showCount++;
        InterstitialAds.interstitialAd.set(null);
    }

    public void onAdDismissedFullScreenContent() {
        ActivityInitializer.initialize(activity);
        activity.runOnUiThread(new BackgroundTask(0, continuation));
    }
}
