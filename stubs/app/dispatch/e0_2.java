package app.dispatch;

import android.content.BroadcastReceiver;

/**
 * Stand-in for a library's state BroadcastReceiver, named only as the parameter type of
 * app.support.PlatformHelper.registerStateReceiver. Nothing in the app creates one.
 */
public abstract class e0_2 extends BroadcastReceiver {
}
