package adsdk;

/** Stand-in for the ad service's load error (AdMob LoadAdError), a host. */
public final class LoadError {
    public final String message;

    public LoadError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
