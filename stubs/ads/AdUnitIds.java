package ads;

/**
 * Stand-in for the missing class that holds the app's ad unit ids. They are not known
 * here and are not made up; the ad stand-in (adsdk) ignores the unit id.
 */
public final class AdUnitIds {
    public static final String[] IDS = new String[2];
}
