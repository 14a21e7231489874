package adsdk;

/**
 * Stand-in for the ad service's request builder (AdMob AdRequest.Builder), a host. The stand-in
 * request carries nothing; the int is the form the caller constructs it with.
 */
public final class AdRequestBuilder {
    public AdRequestBuilder(int unused) {
    }
}
