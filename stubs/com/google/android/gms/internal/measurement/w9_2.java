package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement-library boolean flag group's interface. */
public interface w9_2 {
}
