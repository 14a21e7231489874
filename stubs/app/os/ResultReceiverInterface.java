package app.os;

import android.os.IInterface;

/** Stand-in for androidx.core's IResultReceiver. */
public interface ResultReceiverInterface extends IInterface {
}
