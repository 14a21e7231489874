/*
 * Client-side binder proxy for the Play services IObjectWrapper interface that hands the binder
 * and the interface descriptor to BaseProxy.
 */
package dynamic;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import binding.BaseProxy;

public final class ObjectWrapperProxy extends BaseProxy implements IObjectWrapper {
    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 2);
    }
}
