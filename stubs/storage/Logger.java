package storage;

/** Stand-in for Couchbase Lite's Logger. */
public interface Logger {
    void log(LogLevel level, LogCategory category, String message);

    LogLevel getLevel();
}
