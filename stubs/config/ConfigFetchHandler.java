package config;

import configcache.ConfigCache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Remote Config's fetch handler. There is no config server here: a fetch reads
 * the JSON object of values from the file or URL named by the system property SOURCE_PROPERTY
 * (see continuations.FetchRequest); with none set the fetch fails and the defaults stay.
 */
public final class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = 43200L;
    public static final String SOURCE_PROPERTY = "remoteconfig.source";

    public final ConfigMetadataClient metadataClient;
    public final ConfigCache fetchedCache;
    public final Executor executor;
    public final Map<String, String> customHeaders = new HashMap<>();

    public ConfigFetchHandler(ConfigMetadataClient metadataClient, ConfigCache fetchedCache, Executor executor) {
        this.metadataClient = metadataClient;
        this.fetchedCache = fetchedCache;
        this.executor = executor;
    }
}
