package appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Holds the service binder and returns it unchanged from asBinder.
 */
public final class AppSetServiceProxy implements IInterface {
    public final IBinder binder;
    public AppSetServiceProxy(IBinder binder) {
        this.binder = binder;
    }
    @Override
    public final IBinder asBinder() {
        return binder;
    }
    /**
     * Asks the service for the app set ID (transaction 1, one-way: no request parameters, then the
     * callback). The reply comes to the callback's transaction 1.
     */
    public final void getAppSetIdInfo(AppSetIdCallbackStub callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            data.writeInt(0);
            data.writeStrongBinder(callback);
            binder.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
