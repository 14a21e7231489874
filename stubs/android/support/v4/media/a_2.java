package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

import app.os.ParcelableResultReceiver;

/** Stand-in for a merged Parcelable.Creator of the support library; kind 4 makes ParcelableResultReceiver. */
public final class a_2 implements Parcelable.Creator {
    public final int kind;

    public a_2(int kind) {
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
