package interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import adclient.ContentCallbackAdapter;
import adclient.FullScreenAdDelegate;

/**
 * Stand-in for the ad service's loaded interstitial (AdMob), a host: show() opens a full-screen
 * dialog that says "Ad" and closes on a tap or back; the content callback hears it shown and
 * dismissed. delegate is the name the caller reaches its manager by.
 */
public final class InterstitialAdImpl extends InterstitialAdBase implements FullScreenAdDelegate {
    public final FullScreenAdDelegate delegate = this;
    private ContentCallbackAdapter callback;

    @Override
    public void setContentCallback(ContentCallbackAdapter callback) {
        this.callback = callback;
    }

    @Override
    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText("Ad");
        text.setTextSize(48);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(Color.LTGRAY);
        text.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> {
            if (callback != null) callback.callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        // Only shown and dismissed are reported here; AdMob also reports impressions and clicks.
        if (callback != null) callback.callback.onAdShowedFullScreenContent();
    }
}
