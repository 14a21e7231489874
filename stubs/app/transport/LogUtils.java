package app.transport;

/** Stand-in for the transport's log-tag helper (LogUtils.getTag). */
public final class LogUtils {
    private LogUtils() {
    }

    public static String getTag(String tag) {
        return "TRuntime." + tag;
    }
}
