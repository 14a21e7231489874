package app.os;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for androidx.core's IResultReceiver.Stub inside ResultReceiver: the local binder that
 * hands each sent result (transaction 1: code, then a Bundle behind a presence int) to the
 * receiver's onReceiveResult.
 */
public final class ResultReceiverStub extends Binder implements ResultReceiverInterface {
    public static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
    public final ParcelableResultReceiver receiver;

    public ResultReceiverStub(ParcelableResultReceiver receiver) {
        this.receiver = receiver;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != IBinder.FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        int resultCode = data.readInt();
        Bundle resultData = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        receiver.onReceiveResult(resultCode, resultData);
        return true;
    }
}
