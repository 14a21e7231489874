package remoteconfig;

import android.content.Context;
import android.util.Log;

import config.ConfigContainer;
import config.ConfigFetchHandler;
import config.ConfigMetadataClient;

import configcache.ConfigCache;
import configcache.ParameterReader;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import task.Task;

import taskutil.ExecutorUtils;

/**
 * Stand-in for Firebase Remote Config (its server is a host, not rebuilt): defaults, fetched and
 * active values each in a cache file; a value is read from the active values, then the defaults.
 */
public final class RemoteConfig {
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final ConfigCache defaultsCache;
    public final ConfigCache activeCache;
    public final ParameterReader parameterReader;
    public final ConfigFetchHandler fetchHandler;

    public RemoteConfig(Context context) {
        File dir = context.getFilesDir();
        defaultsCache = new ConfigCache(new File(dir, "frc_defaults.json"), executor);
        activeCache = new ConfigCache(new File(dir, "frc_activate.json"), executor);
        parameterReader = new ParameterReader(activeCache, defaultsCache);
        fetchHandler = new ConfigFetchHandler(
                new ConfigMetadataClient(context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE)),
                new ConfigCache(new File(dir, "frc_fetch.json"), executor), executor);
    }

    /** "" when neither the active values nor the defaults have the key. */
    public String getValue(String key) {
        String value = parameterReader.read(key);
        if (value == null) {
            Log.w("FirebaseRemoteConfig", "No value of type 'String' exists for parameter key '" + key + "'.");
            return "";
        }
        return value;
    }

    /** false when neither the active values nor the defaults have the key. */
    public boolean getBoolean(String key) {
        // Only "true", in any case, gives true here, while Firebase Remote Config also reads 1, t,
        // yes, y and on as true.
        return Boolean.parseBoolean(parameterReader.read(key));
    }

    /**
     * Makes the fetched values active. The task's value is true when they were newer than the
     * active ones, false when there was nothing new to activate.
     */
    public Task activate() {
        return ExecutorUtils.call(() -> {
            ConfigContainer fetched = fetchHandler.fetchedCache.getBlocking();
            ConfigContainer active = activeCache.getBlocking();
            if (fetched == null || (active != null && !fetched.fetchTime.after(active.fetchTime))) {
                return false;
            }
            // Firebase Remote Config also clears the fetched values after activating them, but
            // here they stay in the fetch cache.
            activeCache.putBlocking(fetched);
            return true;
        }, executor);
    }
}
