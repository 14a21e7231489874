package fb;

/** Stand-in for the transport's log-tag helper (LogUtils.getTag). */
public final class g_2 {
    private g_2() {
    }

    public static String q(String tag) {
        return "TRuntime." + tag;
    }
}
