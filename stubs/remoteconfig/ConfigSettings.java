package remoteconfig;

/** Stand-in for Firebase Remote Config's settings and their builder: the minimum fetch interval in seconds. */
public final class ConfigSettings {
    public long minimumFetchIntervalInSeconds = 43200L;

    public ConfigSettings() {
    }

    public ConfigSettings(ConfigSettings builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }
}
