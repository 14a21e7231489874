package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/** Stand-in for the measurement library's remote event handler: y1 receives one event. */
public interface m0_2 {
    void y1(long timestamp, Bundle bundle, String origin, String name) throws RemoteException;
}
