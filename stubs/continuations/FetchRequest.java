package continuations;

import config.ConfigContainer;
import config.ConfigFetchHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import task.Continuation;
import task.Task;

import taskutil.ExecutorUtils;

/**
 * Stand-in for Firebase Remote Config's fetch step. After the cached fetch is read: within the
 * minimum interval of the last fetch, the cached values are the result; otherwise the JSON object
 * at the configured source (a file path or URL) is read and stored in the fetched cache.
 */
public final class FetchRequest implements Continuation {
    public static final String LAST_FETCH_KEY = "last_fetch_time_in_millis";

    public final ConfigFetchHandler handler;
    public final long minimumFetchIntervalSeconds;
    /**
     * The headers are kept but never sent, whereas Firebase's fetch sends custom headers with its
     * request to the backend.
     */
    public final HashMap headers;

    public FetchRequest(ConfigFetchHandler handler, long minimumFetchIntervalSeconds, HashMap headers) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
        this.headers = headers;
    }

    @Override
    public Task then(Task cached) throws Exception {
        long now = System.currentTimeMillis();
        long last = handler.metadataClient.prefs.getLong(LAST_FETCH_KEY, -1L);
        if (cached.isSuccessful() && cached.getResult() != null && last >= 0
                && now - last < minimumFetchIntervalSeconds * 1000L) {
            return ExecutorUtils.forResult(cached.getResult());
        }
        String source = System.getProperty(ConfigFetchHandler.SOURCE_PROPERTY);
        if (source == null || source.isEmpty()) {
            return ExecutorUtils.forException(new IllegalStateException(
                    "No remote config source: set the system property " + ConfigFetchHandler.SOURCE_PROPERTY));
        }
        JSONObject values;
        try (InputStream in = source.contains("://") ? new URL(source).openStream() : new FileInputStream(new File(source))) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            values = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        }
        ConfigContainer fetched = new ConfigContainer(values, new Date(now), new JSONArray(), new JSONObject(), 0L);
        handler.metadataClient.prefs.edit().putLong(LAST_FETCH_KEY, now).apply();
        return handler.fetchedCache.put(fetched);
    }
}
