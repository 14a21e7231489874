package o2;

import java.util.concurrent.ExecutorService;

/** Stand-in for media3's DefaultAudioSink: the shared release executor, its lock and its pending count. */
public final class e0_2 {
    public static final Object h0 = new Object();
    public static ExecutorService i0;
    public static int j0;
}
