package crash;

import android.content.Context;
import android.util.Log;

import crashreporting.CrashlyticsCore;

import platform.AppRegistry;

/**
 * Stand-in for the crash-reporting service (FirebaseCrashlytics): one reporter for the app.
 * Recorded exceptions and custom keys become crash events in the app's files dir, and a send
 * hands the stored reports to a local transport (see crashreporting.CrashlyticsCore).
 */
public final class ErrorReporter {
    public final CrashlyticsCore core;
    /** The core under the name Application and the crawler use. */
    public final CrashlyticsCore tracker;

    public ErrorReporter(Context context) {
        core = new CrashlyticsCore(AppRegistry.getInstance());
        tracker = core;
    }

    public static ErrorReporter getInstance() {
        return (ErrorReporter) AppRegistry.getInstance().components.get(ErrorReporter.class);
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.");
            return;
        }
        core.recordException(throwable);
    }

    public void report(Throwable throwable) {
        recordException(throwable);
    }

    public void reportError(Throwable throwable) {
        recordException(throwable);
    }

    public void setCustomKey(String key, boolean value) {
        core.setCustomKey(key, Boolean.toString(value));
    }

    public void setKey(String key, boolean value) {
        setCustomKey(key, value);
    }

    public void sendPendingReports() {
        core.sendReports();
    }

    public void sendReports() {
        sendPendingReports();
    }
}
