package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a measurement-library supplier of one fixed value (a flag or a flag group). B is
 * the int flag group. There is no flag service here, so every flag keeps its default.
 */
public final class d7_2 {
    public static final d7_2 B = new d7_2(new f7_2());
    public final Object value;

    public d7_2(Object value) {
        this.value = value;
    }

    public Object b() {
        return value;
    }
}
