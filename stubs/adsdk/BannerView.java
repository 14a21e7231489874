package adsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import adclient.BannerAdListener;

/**
 * Stand-in for the ad service's banner view (AdMob AdView), a host: a plain grey strip that shows
 * "Ad" once loaded. A load succeeds or fails by the setting in AdLoadRequest.fails(), and the
 * listener hears it on the main thread, as with the real view.
 */
public class BannerView extends TextView {
    private BannerSize size = BannerSize.BANNER;
    private BannerAdListener listener;

    public BannerView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setVisibility(GONE);
    }

    public void setAdSize(BannerSize size) {
        this.size = size;
    }

    /**
     * The unit id is ignored in this stub, while AdMob's AdView keeps it and serves ads for that
     * unit.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdLoadRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdLoadRequest.fails()) {
                if (listener != null) listener.onAdFailedToLoad(new LoadError("No fill"));
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            setMinimumWidth((int) (size.width * density));
            setMinimumHeight((int) (size.height * density));
            setVisibility(VISIBLE);
            if (listener != null) listener.onAdLoaded();
        });
    }
}
