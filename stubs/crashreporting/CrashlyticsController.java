package crashreporting;

import crashfiles.LogFileManager;

import keystore.UserMetadata;

/** Stand-in for the crash-reporting controller: its worker thread, custom keys and log file. */
public final class CrashlyticsController {
    public final BackgroundWorker worker;
    public final UserMetadata metadata;
    public final LogFileManager logFile;

    public CrashlyticsController(BackgroundWorker worker, UserMetadata metadata, LogFileManager logFile) {
        this.worker = worker;
        this.metadata = metadata;
        this.logFile = logFile;
    }
}
