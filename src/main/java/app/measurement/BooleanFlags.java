package app.measurement;

import com.google.android.gms.internal.measurement.v9_2;
import com.google.android.gms.internal.measurement.x9_2;

/**
 * Supplies a boolean flag value through FlagProvider; INSTANCE is the shared instance.
 */
public final class BooleanFlags implements FlagProvider {

    public static final BooleanFlags INSTANCE = new BooleanFlags();

    @Override
    public final Object get() {
        // Null check on the flag source
        ((x9_2) v9_2.B.A.b()).getClass();
        // Unboxes the stored Boolean; a null value would throw NullPointerException here instead
        // of returning false.
        return ((Boolean) x9_2.a.b()).booleanValue();
    }
}
