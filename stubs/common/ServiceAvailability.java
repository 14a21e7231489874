package common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Play services' GoogleApiAvailabilityLight: asks the package manager whether Play
 * services are installed at a version that is recent enough. On a machine without them (as here)
 * the answer is 1, service missing.
 */
public final class ServiceAvailability {
    public static final ServiceAvailability INSTANCE = new ServiceAvailability();
    public static final String PACKAGE = "com.google.android.gms";

    /** 0 when usable; 1 when missing; 2 when older than minApkVersion. */
    public int checkAvailability(Context context, int minApkVersion) {
        try {
            // Checks only install and version; Play services' own check also reports a disabled
            // package (3) or a bad signature (9).
            PackageInfo info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return info.getLongVersionCode() >= minApkVersion ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
