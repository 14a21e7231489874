package session;

/** Stand-in for Couchbase Lite's encoded query parameters: open for one query run. */
public final class QuerySession {
    public boolean finished;

    public void finish(Object result) {
        finished = true;
    }
}
