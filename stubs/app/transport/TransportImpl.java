package app.transport;

import android.util.Log;

import app.events.CompleteListener;
import app.events.SendRequest;

/**
 * Stand-in for the report transport's implementation (DataTransport TransportImpl): there is no
 * report server here, so a report is delivered locally, as a log line, and the callback is told
 * it arrived.
 */
public final class TransportImpl implements Transport {
    public final TransportContext transportContext = new TransportContext(null);

    @Override
    public void send(SendRequest request, CompleteListener listener) {
        Log.i("FirebaseCrashlytics", "Report delivered (" + request.priority + "): " + request.payload);
        listener.onComplete(null);
    }
}
