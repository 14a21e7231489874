/*
 * Builds a banner ad inside the given container and starts loading it when the constructor runs.
 * The container is hidden instead when ads were removed by purchase or when the remote banner flag
 * is off.
 */
package ads;

import adclient.BannerAdListener;

import adsdk.AdLoadRequest;
import adsdk.BannerSize;
import adsdk.BannerView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adsdk.AdRequestBuilder;

import java.util.Random;

import app.billing.PurchaseManager;

import app.model.RemoteConfigHelper;

public final class BannerAdLoader {
    public BannerAdLoader(Context context, ViewGroup viewGroup) {
        if (PurchaseManager.isAdsRemoved(context)) {
            viewGroup.setVisibility(View.GONE);
            return;
        }
        // When the remote flag reads false the container is hidden and no banner view is added; it
        // becomes visible only after both checks pass.
        if (!Boolean.valueOf(RemoteConfigHelper.CONFIG_REF.get().getBoolean("isBannerAdsEnabled")).booleanValue()) {
            viewGroup.setVisibility(View.GONE);
            return;
        }
        viewGroup.setVisibility(View.VISIBLE);
        BannerView bannerView = new BannerView(context);
        // Picks index 0 or 1 of AdUnitIds.IDS at random, separately for each banner.
        String adUnitId = AdUnitIds.IDS[new Random().nextInt(2)];
        BannerSize size = BannerSize.BANNER;
        BannerAdListener listener = new BannerAdListener(this, bannerView, viewGroup);
        bannerView.setAdSize(size);
        bannerView.setAdUnitId(adUnitId);
        bannerView.setAdListener(listener);
        viewGroup.addView(bannerView);
        AdRequestBuilder requestOptions = new AdRequestBuilder(14);
        bannerView.loadAd(new AdLoadRequest(requestOptions));
    }
}
