package app.reporting;

import android.os.SystemClock;
import android.util.Log;

import app.sync.FetchResult;
import app.work.FragmentCallback;

import app.crash.CrashReport;

import app.crashdata.Payload;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.events.Priority;
import app.events.SendRequest;

import tasks.TaskCompletionHelper;

import app.transport.Transport;

public final class ReportSender {
    public final ThreadPoolExecutor executor;
    public final ArrayBlockingQueue queue;
    public final double percent;
    public final int expected;
    public final long diff;
    public final double schedule;
    public final long mark;
    public int limitQuantity;
    public final Transport transport;
    public final FragmentCallback callback;
    public long position;

    public ReportSender(Transport transport, FetchResult config, FragmentCallback callback) {
        double d1 = config.minScore;
        long millis = config.count * 1000L;
        percent = d1;
        schedule = config.maxScore;
        diff = millis;
        this.transport = transport;
        this.callback = callback;
        mark = SystemClock.elapsedRealtime();
        int capacity = (int) percent;
        this.expected = capacity;
        queue = new ArrayBlockingQueue(capacity);
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        limitQuantity = 0;
        position = 0L;
    }

    // Moves the counter by the number of elapsed steps: up while the queue is full, down otherwise.
    public final int availableCapacity() {
        int result;
        int additive;
        int adjust;
        if (position == 0L) {
            position = System.currentTimeMillis();
        }
        long timeout = System.currentTimeMillis();
        int elapsed = (int) ((timeout - position)/diff);
        boolean full = queue.size() == expected;
        if (full) {
            adjust = limitQuantity;
            additive = elapsed + adjust;
        } else {
            adjust = limitQuantity;
            additive = adjust - elapsed;
        }
        if (full) {
            result = Math.min(100, additive);
        } else {
            result = Math.max(0, additive);
        }
        if (limitQuantity != result) {
            limitQuantity = result;
            position = System.currentTimeMillis();
        }
        return result;
    }

    public final void sendReport(CrashReport report, TaskCompletionHelper taskSource) {
        String message = "Sending report through Google DataTransport: " + report.id;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
        long elapsed = SystemClock.elapsedRealtime() - mark;
        boolean hasElapsed = elapsed < 2000L;

        Payload payload = report.payload;
        SendRequest request = new SendRequest(payload, Priority.HIGHEST);
        ReportSendListener listener = new ReportSendListener(this, taskSource, hasElapsed, report);
        transport.send(request, listener);
    }
}
