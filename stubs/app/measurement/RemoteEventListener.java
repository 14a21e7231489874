package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/** Stand-in for the measurement library's remote event handler: onEvent receives one event. */
public interface RemoteEventListener {
    void onEvent(long timestamp, Bundle bundle, String origin, String name) throws RemoteException;
}
