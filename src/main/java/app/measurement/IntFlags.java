package app.measurement;

import com.google.android.gms.internal.measurement.d7_2;
import com.google.android.gms.internal.measurement.f7_2;

public final class IntFlags implements FlagProvider {

    public static final IntFlags INSTANCE = new IntFlags();

    @Override
    public final Object get() {
        // Null check on the flag source
        ((f7_2) d7_2.B.b()).getClass();
        // The stored Long is narrowed to int, so out-of-range values wrap. For example, 4294967297
        // becomes 1.
        return (int) ((Long) f7_2.z.b()).longValue();
    }
}
