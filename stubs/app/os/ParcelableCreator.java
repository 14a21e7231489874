package app.os;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for a merged Parcelable.Creator of the support library; kind 4 makes ParcelableResultReceiver. */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        if (kind == 4) {
            return new ParcelableResultReceiver(in);
        }
        throw new IllegalStateException("No creator of kind " + kind);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 4) {
            return new ParcelableResultReceiver[size];
        }
        throw new IllegalStateException("No creator of kind " + kind);
    }
}
