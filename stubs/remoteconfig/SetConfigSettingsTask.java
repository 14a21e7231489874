package remoteconfig;

import androidx.emoji2.text.y_2;

import java.util.concurrent.Callable;

import remoteconfig.RemoteConfig;

/** Stand-in for Firebase Remote Config's setConfigSettings step (kind 2): stores the minimum fetch interval. */
public final class SetConfigSettingsTask implements Callable<Object> {
    public final RemoteConfig config;
    public final int kind;
    public final y_2 settings;

    public SetConfigSettingsTask(RemoteConfig config, int kind, y_2 settings) {
        this.config = config;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Object call() {
        config.fetchHandler.metadataClient.prefs.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.b).commit();
        return null;
    }
}
