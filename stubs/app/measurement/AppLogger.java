package app.measurement;

import android.util.Log;

/** Stand-in for the measurement library's logger: three channels that write to the Android log. */
public final class AppLogger {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel warning = new Channel(Log.WARN);
    public final Channel consentLog = new Channel(Log.DEBUG);

    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void log(Object arg, String message) {
            Log.println(priority, "FA", message + ": " + arg);
        }

        public void log(Object arg1, Object arg2, String message) {
            Log.println(priority, "FA", message + ": " + arg1 + ", " + arg2);
        }
    }
}
