package app.crash;

import app.crashdata.Payload;

/** Stand-in for a crash report with its id (CrashlyticsReportWithSessionId). */
public final class CrashReport {
    public final String id;
    public final Payload payload;

    public CrashReport(String id, Payload payload) {
        this.id = id;
        this.payload = payload;
    }
}
