/*
 * Robolectric tests of crash reporting. A reported exception, or one handed to ExceptionLogger as
 * uncaught, must leave exactly one event file holding its message in the current session's folder.
 * sendPendingReports must then empty that folder and the store and log the delivery.
 */
package crashreporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.dispatch.ExceptionLogger;

import crash.ErrorReporter;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashReportingTest {
    private ErrorReporter reporter;

    @Before
    public void setUp() {
        reporter = ErrorReporter.getInstance();
    }

    /**
     * Lists the session folder, which is sessionsDir joined with the current session id, keeping
     * only the files that CrashEventStore.FILE_FILTER accepts.
     */
    private List<File> sessionEvents() {
        FileStore files = reporter.core.files;
        return FileStore.toList(new File(files.sessionsDir, reporter.core.sessionId).listFiles(CrashEventStore.FILE_FILTER));
    }

    @Test
    public void recordedExceptionWithKeyIsStoredThenDeliveredBySend() throws Exception {
        // The key is set before report, and the stored JSON is expected to hold the boolean as the
        // string "true".
        reporter.setCustomKey("BillingActivityShown", true);
        reporter.report(new IllegalStateException("billing failed"));

        List<File> events = sessionEvents();
        assertEquals(1, events.size());
        String stored = CrashEventStore.readFile(events.get(0));
        assertTrue(stored, stored.contains("billing failed") && stored.contains("\"BillingActivityShown\":\"true\""));

        // Clearing the log first means the delivery check below can only match lines written by
        // sendPendingReports.
        ShadowLog.clear();
        reporter.sendPendingReports();

        assertTrue(sessionEvents().isEmpty());
        assertTrue(reporter.core.store.getAllEventFiles().isEmpty());
        boolean delivered = false;
        // The OR over every entry passes if any one line starts with "Report delivered" and names
        // the exception.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseCrashlytics")) {
            delivered |= item.msg.startsWith("Report delivered") && item.msg.contains("billing failed");
        }
        assertTrue(delivered);
    }

    @Test
    public void uncaughtExceptionReachingExceptionLoggerIsRecorded() throws Exception {
        // Calling uncaughtException directly on the test thread records the exception without any
        // thread actually dying.
        new ExceptionLogger(RuntimeEnvironment.getApplication()).uncaughtException(Thread.currentThread(), new RuntimeException("worker died"));

        List<File> events = sessionEvents();
        assertEquals(1, events.size());
        assertTrue(CrashEventStore.readFile(events.get(0)).contains("worker died"));
    }
}
