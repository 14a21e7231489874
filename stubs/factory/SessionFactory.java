package factory;

import session.QuerySession;

/** Stand-in for Couchbase Lite's query parameters: each run opens a session that is finished after it. */
public final class SessionFactory {
    public final int kind;

    public SessionFactory(int kind) {
        this.kind = kind;
    }

    public QuerySession open() {
        return new QuerySession();
    }
}
