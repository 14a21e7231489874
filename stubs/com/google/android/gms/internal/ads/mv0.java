package com.google.android.gms.internal.ads;

/** Stand-in for an ads-library class whose static int A ContinuationOutcomeReceiver reads. */
public final class mv0 {
    public static int A;
}
