package model;

import android.util.Log;

import java.util.Map;

/** Stand-in for a crash-reporting session event: a recorded exception with the custom keys of that moment. */
public final class CrashEvent {
    public final long timestamp;
    public final String type = "error";
    public final String exceptionClass;
    public final String message;
    public final String stackTrace;
    public final Map<String, String> customKeys;

    public CrashEvent(long timestamp, Throwable throwable, Map<String, String> customKeys) {
        this.timestamp = timestamp;
        this.exceptionClass = throwable.getClass().getName();
        this.message = String.valueOf(throwable.getMessage());
        this.stackTrace = Log.getStackTraceString(throwable);
        this.customKeys = customKeys;
    }
}
