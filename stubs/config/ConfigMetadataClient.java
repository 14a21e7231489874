package config;

import android.content.SharedPreferences;

/** Stand-in for Firebase Remote Config's metadata client: the settings and the last fetch time. */
public final class ConfigMetadataClient {
    public final SharedPreferences prefs;

    public ConfigMetadataClient(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
