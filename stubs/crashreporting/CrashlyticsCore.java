package crashreporting;

import android.util.Log;

import app.crash.CrashReport;
import app.crashdata.Payload;
import app.reporting.ReportSender;
import app.sync.FetchResult;

import consent.CollectionConsent;

import crashfiles.EventFileFilter;
import crashfiles.LogFileManager;

import executors.DirectExecutor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import keystore.KeysMap;
import keystore.UserMetadata;

import model.CrashEvent;

import platform.AppRegistry;

import settings.SettingsController;

import tasks.OnCompleteListener;
import tasks.TaskCompletionHelper;
import tasks.TaskListenerDispatcher;

/**
 * Stand-in for the crash-reporting core (CrashlyticsCore): one session per process. Exceptions
 * become events of the session, stored through crashreporting.CrashEventStore; a send hands
 * every stored event to app.reporting.ReportSender over the local transport
 * app.transport.TransportImpl and removes each one that was delivered.
 */
public final class CrashlyticsCore {
    public final long startTime = System.currentTimeMillis();
    public final CollectionConsent consent;
    public final CrashlyticsController logger;
    /** The logger under the name the crawl form uses. */
    public final CrashlyticsController controller;
    /**
     * Always false: the app's ExceptionLogger replaces the crash handler and records uncaught
     * exceptions as ordinary events, so no crash is marked for the next start.
     */
    public final boolean didCrashOnPreviousExecution = false;
    public final String sessionId = UUID.randomUUID().toString().replace("-", "");
    public final FileStore files;
    public final CrashEventStore store;
    public final ReportSender sender;

    public CrashlyticsCore(AppRegistry app) {
        consent = new CollectionConsent(app);
        files = new FileStore(app.context);
        BackgroundWorker worker = new BackgroundWorker();
        LogFileManager logFile = new LogFileManager(files.getSessionFile(sessionId, "userlog"));
        KeysMap customKeys = new KeysMap(files.getSessionFile(sessionId, "keys"), worker);
        logger = new CrashlyticsController(worker, new UserMetadata(customKeys), logFile);
        controller = logger;
        store = new CrashEventStore(files, new SettingsController(), logFile);
        // Upload rate 10 a minute, backoff base 1.2 and 60 s steps: the service's defaults.
        sender = new ReportSender(new app.transport.TransportImpl(), new FetchResult(startTime, null, null, 10, 1.2, 60), null);
    }

    public void setCustomKey(String key, String value) {
        KeysMap customKeys = logger.metadata.customKeys;
        synchronized (customKeys) {
            // Any number of keys and any value length are kept, whereas Crashlytics keeps at most
            // 64 custom keys and cuts values at 1024 characters.
            customKeys.reference.getReference().put(key, value);
            customKeys.reference.set(customKeys.reference.getReference(), true);
        }
        customKeys.scheduleSave();
    }

    /** Stores the exception with a copy of the current custom keys as an event of this session. */
    public void recordException(Throwable throwable) {
        KeysMap customKeys = logger.metadata.customKeys;
        Map<String, String> keys;
        synchronized (customKeys) {
            keys = new HashMap<>(customKeys.reference.getReference());
        }
        store.persistEvent(new CrashEvent(System.currentTimeMillis(), throwable, keys), sessionId, false);
    }

    /** Moves every session's events into the reports folder, then sends each stored report. */
    public void sendReports() {
        // Reports are sent here whether or not consent.isEnabled() holds, whereas Crashlytics
        // sends stored reports automatically only while data collection is enabled.
        for (File sessionDir : (List<File>) FileStore.toList(files.sessionsDir.listFiles())) {
            for (File event : (List<File>) FileStore.toList(sessionDir.listFiles(new EventFileFilter(2)))) {
                event.renameTo(new File(files.reportsDir, sessionDir.getName() + "_" + event.getName()));
            }
        }
        for (File file : (List<File>) store.getAllEventFiles()) {
            String text;
            try {
                text = CrashEventStore.readFile(file);
            } catch (IOException e) {
                Log.w("FirebaseCrashlytics", "Could not read report " + file, e);
                continue;
            }
            TaskCompletionHelper sent = new TaskCompletionHelper();
            sent.task.addListener(new TaskListenerDispatcher(DirectExecutor.INSTANCE, (OnCompleteListener) task -> {
                if (task.isSuccessful()) {
                    FileStore.deleteFile(file);
                }
            }));
            sender.sendReport(new CrashReport(file.getName(), new Payload(text)), sent);
        }
    }
}
