package connection;

/** Stand-in for Play services' ConnectionCallbacks: the client is connected to its service. */
public interface ConnectionCallbacks {
    /**
     * This version takes no connection-hint Bundle and has no onConnectionSuspended, unlike the
     * Play services interface.
     */
    void onConnected();
}
