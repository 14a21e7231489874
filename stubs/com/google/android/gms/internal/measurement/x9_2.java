package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement-library boolean flag group; its flag a keeps the default false. */
public final class x9_2 implements w9_2 {
    public static final d7_2 a = new d7_2(Boolean.FALSE);
}
