package playcore;

import android.content.Context;

/**
 * Stand-in for a Play Core static helper class: createAppUpdateManager makes the Play Store update
 * service's client (AppUpdateManagerFactory.create); packKey joins a key and a pack name (Play Core's
 * asset-pack bundle keys).
 */
public final class PlayCoreHelpers {
    public static appupdate.AppUpdateManager createAppUpdateManager(Context context) {
        return new appupdate.AppUpdateManager(context);
    }

    public static String packKey(String key, String packName) {
        return key + ":" + packName;
    }
}
