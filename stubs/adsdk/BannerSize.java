package adsdk;

/** Stand-in for the ad service's banner size (AdMob AdSize), a host: the standard 320 x 50 dp banner. */
public final class BannerSize {
    public static final BannerSize BANNER = new BannerSize(320, 50);

    public final int width;
    public final int height;

    private BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
