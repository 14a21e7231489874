package com.google.android.gms.internal.measurement;

/** Stand-in for the holder of a measurement-library boolean flag group: A supplies the group. */
public final class v9_2 {
    public static final v9_2 B = new v9_2();
    public final d7_2 A = new d7_2(new x9_2());
}
