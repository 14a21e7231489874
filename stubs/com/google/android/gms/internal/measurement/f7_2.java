package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement-library int flag group; its flag z keeps the default 0. */
public final class f7_2 {
    public static final d7_2 z = new d7_2(0L);
}
