package app.transport;

import android.util.Log;

/** Stand-in for the transport runtime (DataTransport TransportRuntime) and its uploader. */
public final class TransportRuntime {
    private static final TransportRuntime INSTANCE = new TransportRuntime();
    public final Uploader uploader = new Uploader();

    public static TransportRuntime getInstance() {
        return INSTANCE;
    }

    /** The uploader's forced upload: TransportImpl delivers each event at once, so none is ever pending. */
    public static final class Uploader {
        public void upload(TransportContext context, int attempt) {
            Log.d(app.transport.LogUtils.getTag("Uploader"), "Forced upload at " + context.priority + ", attempt " + attempt + ": nothing pending");
        }
    }
}
