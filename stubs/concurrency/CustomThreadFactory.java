package concurrency;

import android.os.StrictMode;

/** Stand-in for Firebase's CustomThreadFactory: the thread priority and StrictMode policy. */
public final class CustomThreadFactory {
    /**
     * The factory makes no threads with these.
     */
    public final int threadPriority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public CustomThreadFactory(int priority, StrictMode.ThreadPolicy policy) {
        this.threadPriority = priority;
        this.threadPolicy = policy;
    }
}
