package appset;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Holds the service binder and returns it unchanged from asBinder.
 */
public final class AppSetServiceProxy implements IInterface {
    public final IBinder binder;
    public AppSetServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }
    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
