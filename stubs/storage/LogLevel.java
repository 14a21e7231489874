package storage;

/** Stand-in for Couchbase Lite's LogLevel, in the order its loggers read the ordinals. */
public enum LogLevel {
    /**
     * Couchbase Lite's LogLevel also has NONE, which is missing here.
     */
    DEBUG, VERBOSE, INFO, WARNING, ERROR
}
