package j6;

import java.util.concurrent.Executor;

/** Stand-in for Couchbase Lite's ListenerToken: posts each change to its listener (a) on its executor. */
public final class k_2 {
    public final n_2 a;
    private final Executor executor;

    public k_2(n_2 a, Executor executor) {
        this.a = a;
        this.executor = executor;
    }

    public void postChange(m_2 change) {
        executor.execute(() -> a.changed(change));
    }
}
