package common;

import android.content.Context;

/** Stand-in for Play services' availability check: 0 when the service at that version is usable. */
public interface AvailabilityChecker {
    int checkAvailability(Context context, int minVersion);
}
