package adclient;

import android.os.RemoteException;

/** Stand-in for the ad service's full-screen ad manager (AdMob), a host: it takes the content callback. */
public interface FullScreenAdDelegate {
    void setContentCallback(ContentCallbackAdapter callback) throws RemoteException;
}
