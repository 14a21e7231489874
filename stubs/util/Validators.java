/*
 * Throws on failed checks or enables a component without killing the app.
 */
package util;

import android.content.ComponentName;
import android.content.pm.PackageManager;

/** Stand-in for the merged check helpers: media3's Assertions and Play Core's component enabler. */
public final class Validators {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void enableComponent(PackageManager packageManager, ComponentName component) {
        packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
