package tasks;

import com.couchbase.lite.internal.core.C4QueryOptions;

import session.QuerySession;

/** Stand-in for Couchbase Lite's query-run lambda (kind 14): the options and session of one run. */
public final class QueryTask {
    public final C4QueryOptions options;
    public final int kind;
    public final QuerySession session;

    public QueryTask(C4QueryOptions options, int kind, QuerySession session) {
        this.options = options;
        this.kind = kind;
        this.session = session;
    }
}
