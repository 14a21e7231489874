package binding;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for Play services' BaseProxy: holds a remote binder and its interface descriptor. */
public class BaseProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public BaseProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
