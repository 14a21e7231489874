package p7;

import android.content.BroadcastReceiver;

/**
 * Stand-in for a library's network BroadcastReceiver, named only as the parameter type of
 * app.support.PlatformHelper.registerNetworkReceiver. Nothing in the app creates one.
 */
public abstract class l0_2 extends BroadcastReceiver {
}
