package storage;

import database.DatabaseSetup;

import java.io.File;

/** Stand-in for Couchbase Lite's DatabaseConfiguration: the default folder, the app's files folder. */
public final class LocalDatabaseConfig {
    public final File directory;

    public LocalDatabaseConfig() {
        directory = DatabaseSetup.getContext().getFilesDir();
    }
}
