package adsdk;

/** Stand-in for the ad service's load request (AdMob AdRequest), a host. */
public final class AdLoadRequest {
    /**
     * The builder is dropped in this stub, whereas AdMob's AdRequest keeps what its builder set.
     */
    public AdLoadRequest(AdRequestBuilder builder) {
    }

    /** Loads succeed unless the system property "ads.fail" is "true"; never by chance. */
    public static boolean fails() {
        return Boolean.getBoolean("ads.fail");
    }
}
