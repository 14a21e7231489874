package configcache;

import config.ConfigContainer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executor;

import task.Task;

import taskutil.ExecutorUtils;

/**
 * Stand-in for Firebase Remote Config's ConfigCacheClient: one set of values (defaults, fetched or
 * active) kept in memory and in a file, written on the config executor.
 */
public final class ConfigCache {
    private final File file;
    private final Executor executor;
    private ConfigContainer container;
    private boolean loaded;

    public ConfigCache(File file, Executor executor) {
        this.file = file;
        this.executor = executor;
    }

    public Task put(ConfigContainer next) {
        return ExecutorUtils.call(() -> {
            putBlocking(next);
            return next;
        }, executor);
    }

    public synchronized void putBlocking(ConfigContainer next) throws Exception {
        Files.write(file.toPath(), next.toJson().getBytes(StandardCharsets.UTF_8));
        container = next;
        loaded = true;
    }

    public Task get() {
        return ExecutorUtils.call(this::getBlocking, executor);
    }

    /** The values now, read from the file the first time; null when there are none. */
    public synchronized ConfigContainer getBlocking() throws Exception {
        if (!loaded) {
            if (file.exists()) {
                container = ConfigContainer.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
            loaded = true;
        }
        return container;
    }
}
