package configcache;

import android.util.Log;

import config.ConfigContainer;

/** Stand-in for Firebase Remote Config's ConfigGetParameterHandler: reads a value from one cache. */
public final class ParameterReader {
    public final ConfigCache activeCache;
    public final ConfigCache defaultsCache;

    public ParameterReader(ConfigCache activeCache, ConfigCache defaultsCache) {
        this.activeCache = activeCache;
        this.defaultsCache = defaultsCache;
    }

    /** The value as a string, or null when the cache has no such key. */
    public static String readString(ConfigCache cache, String key) {
        ConfigContainer container = readContainer(cache);
        return container == null || !container.configs.has(key) ? null : container.configs.optString(key);
    }

    public static ConfigContainer readContainer(ConfigCache cache) {
        try {
            return cache.getBlocking();
        } catch (Exception e) {
            Log.w("FirebaseRemoteConfig", "Could not read the config cache", e);
            return null;
        }
    }

    /** A read of an active value; the app registers no personalization listener to hear it. */
    public void notifyRead(Object container, String key) {
    }

    /** Active value, else default, else null. */
    public String read(String key) {
        String value = readString(activeCache, key);
        // A key in neither cache gives null here, whereas Firebase's getString gives an empty
        // string.
        return value != null ? value : readString(defaultsCache, key);
    }
}
