package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's request error. */
public class zzamp extends Exception {
    public zzamp(String message) {
        super(message);
    }
}
