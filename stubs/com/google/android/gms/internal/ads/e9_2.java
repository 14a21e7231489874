package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for Play services' BaseProxy: holds a remote binder and its interface descriptor. */
public class e9_2 implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public e9_2(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
