package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the missing obfuscated class that holds the app's ad unit ids. They are not known
 * here and are not made up; the ad stand-in (adsdk) ignores the unit id.
 */
public final class h3_2 {
    public static final String[] I = new String[2];
}
