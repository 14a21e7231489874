/*
 * Starts loading one interstitial for the first ad unit in AdUnitIds.IDS, with a request built
 * from AdRequestBuilder(0); the loaded ad reaches AdLoadCallback later.
 */
package handlers;

import android.app.Activity;

import adsdk.AdLoadRequest;
import adsdk.AdRequestBuilder;

import ads.AdLoadCallback;

import ads.AdUnitIds;

import interstitial.InterstitialAdBase;

/**
 * Starts the ads: loads an interstitial, which AdLoadCallback keeps in InterstitialAds for the
 * next showInterstitial.
 */
public final class ActivityInitializer {
    public static void initialize(Activity activity) {
        InterstitialAdBase.load(activity, AdUnitIds.IDS[0], new AdLoadRequest(new AdRequestBuilder(0)), new AdLoadCallback());
    }
}
