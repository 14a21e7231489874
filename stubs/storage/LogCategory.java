package storage;

import java.util.EnumSet;

/** Stand-in for Couchbase Lite's LogDomain; DEFAULT is the set a logger starts with. */
public enum LogCategory {
    /**
     * Couchbase Lite's LogDomain also has REPLICATOR, NETWORK and other domains.
     */
    DATABASE, QUERY;

    public static final EnumSet<LogCategory> DEFAULT = EnumSet.allOf(LogCategory.class);
}
