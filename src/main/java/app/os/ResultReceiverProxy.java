/*
 * Wraps a binder that did not resolve to a local receiver and returns it unchanged from asBinder,
 * so the same binder can be parcelled again.
 */
package app.os;

import android.os.IBinder;

public final class ResultReceiverProxy implements ResultReceiverInterface {

    public final IBinder remote;

    public ResultReceiverProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

}
