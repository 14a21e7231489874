package com.google.android.gms.internal.measurement;

import android.content.Context;

/**
 * Stand-in for an R8-merged static helper class: j makes the Play Store update service's client
 * (AppUpdateManagerFactory.create); Q joins a key and a pack name (Play Core's asset-pack bundle keys).
 */
public final class m3_2 {
    public static appupdate.AppUpdateManager j(Context context) {
        return new appupdate.AppUpdateManager(context);
    }

    public static String Q(String key, String packName) {
        return key + ":" + packName;
    }
}
