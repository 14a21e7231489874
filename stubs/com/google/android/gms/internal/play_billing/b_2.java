package com.google.android.gms.internal.play_billing;

import java.util.Collections;

/** Stand-in for Play Billing's internal empty ImmutableList (E). */
public final class b_2 {
    public static final t2_2 E = t2_2.m(Collections.emptyList());
}
