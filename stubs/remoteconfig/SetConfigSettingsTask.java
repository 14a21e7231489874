package remoteconfig;

import java.util.concurrent.Callable;


/** Stand-in for Firebase Remote Config's setConfigSettings step (kind 2): stores the minimum fetch interval. */
public final class SetConfigSettingsTask implements Callable<Object> {
    public final RemoteConfig config;
    public final int kind;
    public final ConfigSettings settings;

    public SetConfigSettingsTask(RemoteConfig config, int kind, ConfigSettings settings) {
        this.config = config;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Object call() {
        // Firebase Remote Config also stores the fetch timeout, but only this interval is written
        // here.
        config.fetchHandler.metadataClient.prefs.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).commit();
        return null;
    }
}
