/*
 * Receives the service's reply to an app set ID request. The remote service calls transaction 1
 * with an optional Status and an optional ID parcel. The stub then completes the task of the
 * AppSetIdTaskCallback that it casts itself to, so any subclass other than AppSetIdTaskCallback
 * fails at that cast.
 */
package appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import appsetid.AppSetID;
import appsetid.AppSetIdParcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public abstract class AppSetIdCallbackStub extends Binder implements IInterface {
    public AppSetIdCallbackStub() {
        // Registers this object under the callback descriptor, so local lookups find it and
        // incoming calls are checked against that name.
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }
    @Override
    public final IBinder asBinder() {
        return this;
    }
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return handleTransaction(code, data, reply, flags);
    }
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range are handled by Binder itself
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {data.enforceInterface(getInterfaceDescriptor());}
        // Only transaction 1 is handled; other codes return false, which reports them to Binder as
        // unknown.
        if (code != 1) {return false;}
        // Each optional parcelable is preceded by an int flag, where 0 means absent, and the
        // status is read before the ID info.
        Status status = data.readInt() == 0 ? null : Status.CREATOR.createFromParcel(data);
        AppSetIdParcel info = data.readInt() == 0 ? null : AppSetIdParcel.CREATOR.createFromParcel(data);
        AppSetIdTaskCallback callback = (AppSetIdTaskCallback) this;
        AppSetID result = null;
        if (info != null) {
            result = new AppSetID(info.id, info.scope);
        }
        // A status code of zero or less completes with the ID, which is null without an ID parcel.
        // Otherwise the task fails with the status.
        if (status.getStatusCode() <= 0) {
            callback.taskSource.setResult(result);
        } else {
            ApiException apiException = new ApiException(status);
            callback.taskSource.setException(apiException);
        }
        return true;
    }
}
