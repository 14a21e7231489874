/*
 * Null elements are kept, unlike Guava's ImmutableList.copyOf, which throws.
 */
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Billing's internal ImmutableList: a read-only copy. */
public final class t2_2 extends AbstractList<Object> {
    private final ArrayList<Object> items;

    private t2_2(List<?> items) {
        this.items = new ArrayList<>(items);
    }

    /** copyOf */
    public static t2_2 m(List<?> items) {
        return new t2_2(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
