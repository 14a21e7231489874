package app.measurement;

import android.os.Bundle;

/** Stand-in for the measurement library's event listener. */
public interface EventListener {
    void onEvent(long timestamp, Bundle bundle, String origin, String name);
}
