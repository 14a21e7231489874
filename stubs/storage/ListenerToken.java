package storage;

import java.util.concurrent.Executor;

/** Stand-in for Couchbase Lite's ListenerToken: posts each change to its listener on its executor. */
public final class ListenerToken {
    public final DatabaseChangeListener listener;
    private final Executor executor;

    public ListenerToken(DatabaseChangeListener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    public void postChange(DatabaseChange change) {
        executor.execute(() -> listener.changed(change));
    }
}
