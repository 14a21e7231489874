package v6;

import android.util.Log;

/** Stand-in for the transport runtime (DataTransport TransportRuntime) and its uploader. */
public final class r_2 {
    private static final r_2 INSTANCE = new r_2();
    public final Uploader d = new Uploader();

    public static r_2 a() {
        return INSTANCE;
    }

    /** The uploader's forced upload: v6.p_2 delivers each event at once, so none is ever pending. */
    public static final class Uploader {
        public void a(i_2 context, int attempt) {
            Log.d(app.transport.LogUtils.getTag("Uploader"), "Forced upload at " + context.priority + ", attempt " + attempt + ": nothing pending");
        }
    }
}
