/*
 * Carries a result-receiver binder across a Parcel. Reading resolves the binder to an in-process
 * ResultReceiverInterface when one is registered under the support-library descriptor, and
 * otherwise wraps it in a ResultReceiverProxy. Writing creates a ResultReceiverStub around this
 * object only when no receiver was read or created before, then writes that receiver's binder.
 */
package app.os;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableResultReceiver implements Parcelable {
    public static final Parcelable.Creator<ParcelableResultReceiver> CREATOR = new app.os.ParcelableCreator(4);

    public ResultReceiverInterface receiver;

    public ParcelableResultReceiver(Parcel in) {
        ResultReceiverInterface resultReceiver;
        IBinder binder = in.readStrongBinder();
        if (binder == null) {
            resultReceiver = null;
        } else {
            // queryLocalInterface yields an object only when the binder's owner lives in this
            // process. A cross-process binder, or a local object of another type, falls through to
            // the proxy.
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (localInterface != null && (localInterface instanceof ResultReceiverInterface)) {
                resultReceiver = (ResultReceiverInterface) localInterface;
            } else {
                resultReceiver = new ResultReceiverProxy(binder);
            }
        }
        // A null binder in the parcel leaves receiver null, so a later writeToParcel creates a
        // stub.
        this.receiver = resultReceiver;
    }

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The lock ensures that concurrent writes share one lazily created stub instead of each
        // making its own.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ResultReceiverStub(this);
            }
            dest.writeStrongBinder(this.receiver.asBinder());
        }
    }

}
