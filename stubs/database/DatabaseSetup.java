package database;

import android.content.Context;

/**
 * Stand-in for Couchbase Lite's CouchbaseLite.init: keeps the application context, whose files
 * folder holds the document store (storage.LocalDatabase).
 */
public final class DatabaseSetup {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("DatabaseSetup.init(Context) must be called first");
        }
        return context;
    }
}
