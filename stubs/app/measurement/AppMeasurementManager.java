package app.measurement;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the measurement service's upload controller: it keeps what it is told in a
 * MeasurementStore and runs its jobs on one worker thread. There is no measurement server, so an
 * upload sends nothing.
 */
public final class AppMeasurementManager {
    public final MeasurementStore store;
    public final AppLogger logger;
    public final TaskRunner taskRunner = new TaskRunner();
    public boolean initialized;

    public AppMeasurementManager(MeasurementStore store, AppLogger logger) {
        this.store = store;
        this.logger = logger;
        this.initialized = true;
    }

    public static void checkStore(MeasurementStore store) {
        if (store == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public void checkReady() {
        checkStore(store);
    }

    public TaskRunner getTaskRunner() {
        return taskRunner;
    }

    public AppLogger getLogger() {
        return logger;
    }

    public ConsentSettings getConsentSettings(String packageName) {
        synchronized (store) {
            ConsentSettings settings = store.consent.get(packageName);
            return settings != null ? settings : new ConsentSettings(100);
        }
    }

    public void setConsentSettings(String packageName, ConsentSettings settings) {
        synchronized (store) {
            store.consent.put(packageName, settings);
        }
    }

    /** Applies the app's consent: events kept while analytics storage is denied are dropped. */
    public void updateConsent(AppRequest request) {
        if (Boolean.FALSE.equals(getConsentSettings(request.packageName).entries.get(ConsentType.ANALYTICS_STORAGE))) {
            synchronized (store) {
                store.events.remove(request.packageName);
            }
        }
    }

    public void uploadData(AppRequest request) {
        List<EventParcel> events;
        synchronized (store) {
            events = store.events.get(request.packageName);
        }
        logger.warning.log(request.packageName, events == null ? 0 : events.size(), "No measurement server, upload skipped. Package, events kept");
    }

    public void clearData(AppRequest request) {
        store.clear(request.packageName);
    }

    /** The worker thread that the service's jobs run on. */
    public static final class TaskRunner {
        private volatile Thread worker;
        private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "Measurement Worker");
            thread.setDaemon(true);
            worker = thread;
            return thread;
        });

        public void run(Runnable task) {
            executor.execute(task);
        }

        public void assertOnWorker() {
            if (Thread.currentThread() != worker) {
                throw new IllegalStateException("Call expected from worker thread");
            }
        }
    }
}
