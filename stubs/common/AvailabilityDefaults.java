package common;

import android.content.Context;

/** Stand-in for Play services' default availability check (GoogleApiAvailabilityLight): hands on to common.ServiceAvailability. */
public final class AvailabilityDefaults implements AvailabilityChecker {
    public static final AvailabilityDefaults INSTANCE = new AvailabilityDefaults();

    @Override
    public int checkAvailability(Context context, int minVersion) {
        return ServiceAvailability.INSTANCE.checkAvailability(context, minVersion);
    }
}
