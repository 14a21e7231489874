package api;

import android.os.Looper;

/** Stand-in for Play services' GoogleApi.Settings; DEFAULT delivers on the main thread. */
public final class ApiSettings {
    public static final ApiSettings DEFAULT = new ApiSettings(null);
    /** Null means the main looper. */
    public final Looper looper;

    public ApiSettings(Looper looper) {
        this.looper = looper;
    }
}
