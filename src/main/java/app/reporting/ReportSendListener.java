/*
 * Completion callback for one report send: it forwards a transport failure to the task source, or
 * on success resolves the task with the report. If the sender was less than two seconds old at
 * send time, success first starts a RunnableDispatcher thread with the sender, the value 29 and a
 * latch. The calling thread then blocks for up to two seconds on that latch before resolving.
 */
package app.reporting;

import app.crash.CrashReport;
import app.dispatch.RunnableDispatcher;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.events.CompleteListener;

import tasks.TaskCompletionHelper;

public final class ReportSendListener implements CompleteListener {
    public final ReportSender sender;
    public final TaskCompletionHelper taskSource;
    public final boolean recentlyStarted;
    public final CrashReport report;

    public ReportSendListener(ReportSender sender, TaskCompletionHelper taskSource, boolean recentlyStarted, CrashReport report) {
        this.sender = sender;
        this.taskSource = taskSource;
        this.recentlyStarted = recentlyStarted;
        this.report = report;
    }

    @Override
    public final void onComplete(Exception exception) {
        ReportSender sender = this.sender;
        TaskCompletionHelper taskSource = this.taskSource;
        if (exception != null) {
            // A failed send never reaches setResult, so the task is completed exactly once on
            // either path.
            taskSource.setException(exception);
        } else {
            if (recentlyStarted) {
                final CountDownLatch latch = new CountDownLatch(1);
                new Thread(new RunnableDispatcher(sender, 29, latch)).start();
                // Wait up to two seconds, ignoring interrupts until done and restoring the flag afterwards.
                boolean interrupted = false;
                try {
                    long timeout = TimeUnit.SECONDS.toNanos(2L);
                    long deadline = System.nanoTime() + timeout;
                    while (true) {
                        try {
                            latch.await(timeout, TimeUnit.NANOSECONDS);
                            break;
                        } catch (InterruptedException ex) {
                            // Retries with only the time left, so repeated interrupts cannot
                            // stretch the wait past the two-second deadline; a non-positive
                            // remainder makes await return at once.
                            timeout = deadline - System.nanoTime();
                            interrupted = true;
                        }
                    }
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Runs whether the latch was counted down or the wait timed out.
            taskSource.setResult(report);
        }
    }
}
