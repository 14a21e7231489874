package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's error listener. */
public interface d5_2 {
    void a(zzamp error);
}
