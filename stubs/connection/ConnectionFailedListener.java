package connection;

/** Stand-in for Play services' OnConnectionFailedListener; errorCode is a ConnectionResult code. */
public interface ConnectionFailedListener {
    void onConnectionFailed(int errorCode);
}
