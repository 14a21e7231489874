package consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import platform.AppRegistry;

import tasks.TaskCompletionHelper;

/**
 * Stand-in for the crash-reporting data-collection switch (DataCollectionArbiter). The choice
 * comes from the preferences, else from the manifest flag, else it defaults to on; enabledSource
 * completes while collection is on.
 */
public final class CollectionConsent {
    public static final String KEY = "firebase_crashlytics_collection_enabled";
    public final Object app;
    public final Object preferences;
    public final Object lock = new Object();
    public boolean fromManifest;
    public Boolean collectionEnabled;
    public boolean taskSettled;
    public TaskCompletionHelper enabledSource = new TaskCompletionHelper();

    public CollectionConsent(AppRegistry app) {
        this.app = app;
        SharedPreferences prefs = app.context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        preferences = prefs;
        if (prefs.contains(KEY)) {
            collectionEnabled = prefs.getBoolean(KEY, true);
        } else {
            collectionEnabled = readFlag(app.context);
            fromManifest = collectionEnabled != null;
        }
        synchronized (lock) {
            if (isEnabled()) {
                enabledSource.setResult(null);
                taskSettled = true;
            }
        }
    }

    /** The manifest's meta-data flag, or null when the manifest does not set it. */
    public Boolean readFlag(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.containsKey(KEY)) {
                return metaData.getBoolean(KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return null;
    }

    public synchronized boolean isEnabled() {
        return collectionEnabled == null || collectionEnabled;
    }
}
