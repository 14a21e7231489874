package db;

import android.os.Bundle;

/** Stand-in for Crashlytics' analytics event receiver: hears one analytics event (its params, then its name). */
public interface AnalyticsListener {
    void onEvent(Bundle params, String name);
}
