package com.google.android.gms.internal.measurement;

import storage.LocalDatabase;

/** Stand-in for Couchbase Lite's DataSource (under an obfuscated name): the database a query reads. */
public final class l3_2 {
    public final LocalDatabase B;

    public l3_2(LocalDatabase database) {
        this.B = database;
    }
}
