package exoplayer;

import java.util.concurrent.ExecutorService;

/** Stand-in for media3's DefaultAudioSink: the shared release executor, its lock and its pending count. */
public final class DefaultAudioSink {
    public static final Object releaseExecutorLock = new Object();
    public static ExecutorService releaseExecutor;
    public static int pendingReleaseCount;
}
