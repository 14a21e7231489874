/*
 * Handles one banner's load result on the container that holds it. Success makes the container
 * visible. Failure first detaches the banner view and then hides the container with GONE, so the
 * container takes no layout space.
 */
package adclient;

import android.view.View;
import android.view.ViewGroup;

import adsdk.BannerView;
import adsdk.LoadError;

import ads.BannerAdLoader;

/**
 * Listens to one banner's load. A banner that fails to load leaves its container hidden, so no
 * empty strip stays on the screen.
 */
public final class BannerAdListener {
    public final BannerAdLoader loader;
    public final BannerView bannerView;
    public final ViewGroup container;

    public BannerAdListener(BannerAdLoader loader, BannerView bannerView, ViewGroup container) {
        this.loader = loader;
        this.bannerView = bannerView;
        this.container = container;
    }

    public void onAdLoaded() {
        container.setVisibility(View.VISIBLE);
    }

    public void onAdFailedToLoad(LoadError error) {
        container.removeView(bannerView);
        container.setVisibility(View.GONE);
    }
}
