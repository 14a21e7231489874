package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement event payload. */
public class n_2 {
}
