package crashreporting;

/** Stand-in for the crash-reporting log write: one line, stamped with the time since start, into the log file. */
public final class LogFileWrite implements Runnable {
    public final CrashlyticsController logger;
    public final long elapsed;
    public final String message;

    public LogFileWrite(CrashlyticsController logger, long elapsed, String message) {
        this.logger = logger;
        this.elapsed = elapsed;
        this.message = message;
    }

    @Override
    public void run() {
        logger.logFile.writeToLog(elapsed, message);
    }
}
