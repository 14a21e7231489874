/*
 * Sends crash reports through the given Transport and keeps a counter driven by queue fullness
 * over time. The constructor turns config values into a queue capacity, a step length in
 * milliseconds and a start time. sendReport uses that start time to tell its listener whether the
 * sender is still in its first two seconds. The single-thread executor is backed by the same
 * bounded queue that availableCapacity inspects.
 */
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
    public final int capacity;
    public final long stepMillis;
    public final double schedule;
    public final long startTime;
    public int limitQuantity;
    public final Transport transport;
    public final FragmentCallback callback;
    public long lastUpdateTime;

    public ReportSender(Transport transport, FetchResult config, FragmentCallback callback) {
        // count is taken as seconds; for example, 60 gives a 60000 ms step for availableCapacity.
        long millis = config.count * 1000L;
        percent = config.minScore;
        schedule = config.maxScore;
        stepMillis = millis;
        this.transport = transport;
        this.callback = callback;
        startTime = SystemClock.elapsedRealtime();
        // Truncates minScore to size the queue, e.g. 3.7 gives 3; a value below 1 gives 0, which
        // ArrayBlockingQueue rejects with IllegalArgumentException.
        int queueCapacity = (int) percent;
        this.capacity = queueCapacity;
        queue = new ArrayBlockingQueue(queueCapacity);
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        limitQuantity = 0;
        lastUpdateTime = 0L;
    }

    // Moves the counter by the number of elapsed steps: up while the queue is full, down otherwise.
    public final int availableCapacity() {
        int result;
        int additive;
        int adjust;
        if (lastUpdateTime == 0L) {
            lastUpdateTime = System.currentTimeMillis();
        }
        long now = System.currentTimeMillis();
        // Counts whole steps only, e.g. 150000 ms with a 60000 ms step gives 2. lastUpdateTime
        // moves only when the value changes, so while elapsed is 0 time keeps adding up until a
        // full step passes; a change drops any partial step.
        int elapsed = (int) ((now - lastUpdateTime)/stepMillis);
        boolean full = queue.size() == capacity;
        if (full) {
            adjust = limitQuantity;
            additive = elapsed + adjust;
        } else {
            adjust = limitQuantity;
            additive = adjust - elapsed;
        }
        // Clamped to 0..100; e.g. limitQuantity 5 with 2 steps gives 7 while the queue is full and
        // 3 otherwise.
        if (full) {
            result = Math.min(100, additive);
        } else {
            result = Math.max(0, additive);
        }
        if (limitQuantity != result) {
            limitQuantity = result;
            lastUpdateTime = System.currentTimeMillis();
        }
        return result;
    }

    public final void sendReport(CrashReport report, TaskCompletionHelper taskSource) {
        String message = "Sending report through Google DataTransport: " + report.id;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
        // Uses elapsedRealtime, the same clock as startTime, so wall-clock changes do not affect
        // the two-second test.
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        boolean recentlyStarted = elapsed < 2000L;

        Payload payload = report.payload;
        SendRequest request = new SendRequest(payload, Priority.HIGHEST);
        ReportSendListener listener = new ReportSendListener(this, taskSource, recentlyStarted, report);
        transport.send(request, listener);
    }
}
