package a8;

import android.content.Context;

/** Stand-in for Play services' default availability check: there are no Play services on this host, so 1 (missing). */
public final class AvailabilityDefaults implements AvailabilityChecker {
    public static final AvailabilityDefaults INSTANCE = new AvailabilityDefaults();

    @Override
    public int checkAvailability(Context context, int minVersion) {
        return 1;
    }
}
