package app.dispatch;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.database.SQLException;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.profileinstaller.ProfileInstallerInitializer;

import app.model.DocumentStore;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.dradaza.browser.Fragments.PreviousDownloadsFragment;
import com.dradaza.browser.R;

import f2.h1_2;
import f2.k1_2;

import app.dispatch.b_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import kotlin.jvm.internal.Intrinsics;

import m2.b1_2;
import m2.d1_2;
import m2.z0_2;

/**
 * Runs one of several deferred tasks; {@code taskType} selects the task and
 * {@code owner} / {@code argument} carry its captured values.
 */
public final class RunnableDispatcher implements Runnable {
    /**
     * taskType picks the branch in run(). Values without their own case, such as 10, 21, 26 or
     * anything above 28, fall to the default branch, which needs a report queue owner and a
     * CountDownLatch argument.
     */
    public final int taskType;
    public final Object owner;
    public final Object argument;

    /**
     * The two-argument form always selects task 17, which null-checks both values before running
     * the command.
     */
    public RunnableDispatcher(SerialExecutor executor, Runnable runnable) {
        this.taskType = 17;
        this.argument = runnable;
        this.owner = executor;
    }

    /**
     * A second call throws, because b no longer equals za.n_2.d. The pending target is swapped out
     * under the provider's lock but notified after the lock is released, so handle never runs while the
     * lock is held.
     */
    private void completeProvide() {
        za.n_2 provider;
        Provider value;
        provider = (za.n_2) owner;
        value = (Provider) argument;
        if (provider.b != za.n_2.d) {
            throw new IllegalStateException("provide() can be called only once.");
        }

        Deferred.DeferredHandler pending;
        synchronized (provider) {
            pending = provider.a;
            provider.a = null;
            provider.b = value;
        }
        pending.handle(value);
    }

    /**
     * While collection.b is null, the provider is queued in a and its get() is not called. Once b
     * exists, get() runs right away under the collection's lock.
     */
    private void queueOrAdd() {
        za.m_2 collection;
        Provider provider;

        collection = (za.m_2) owner;
        provider = (Provider) argument;
        synchronized (collection) {
            if (collection.b == null) {
                collection.a.add(provider);
            } else {
                collection.b.add(provider.get());
            }
        }
    }

    @Override
    public void run() {
        // positionUs keeps this constant unless case 3 works out a discontinuity position; case 9
        // compares durations against the same value.
        long positionUs = -9223372036854775807L;
        switch (this.taskType) {
            // The finally means scheduleNext runs even if the task throws, so the queue keeps
            // draining after a failure.
            case 0: {
                SerialExecutor serialExecutor = (SerialExecutor) this.owner;
                Runnable runnable = (Runnable) this.argument;
                // Throws NullPointerException for a null executor before the task runs.
                serialExecutor.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            }
            case 1:
                ((b_2) this.owner).e((Typeface) this.argument);
                return;
            case 2: {
                i2.q_2 observer = (i2.q_2) this.owner;
                b3.f_2 listener = (b3.f_2) this.argument;
                int currentValue;
                // Only the read of a is done under observer.d; the listener is called after the
                // lock is released.
                synchronized (observer.d) {
                    currentValue = observer.a;
                }
                listener.a(currentValue);
                return;
            }
            case 3: {
                m2.d0 player = (m2.d0) this.owner;
                m2.h0_2 update = (m2.h0_2) this.argument;
                // The new info is applied only when G reaches 0. For example, G=3 and b=2 leave
                // G=1, so this update only records its H/I and J fields.
                int remaining = player.G - update.b;
                player.G = remaining;

                if (update.c) {
                    player.H = update.d;
                    player.I = true;
                }
                if (update.e) {
                    player.J = update.f;
                }
                if (remaining == 0) {
                    z0_2 newInfo = (z0_2) update.g;

                    k1_2 timeline = ((z0_2) update.g).a;
                    // h0 and i0 reset to -1 and 0 only when the stored timeline's r() is false and
                    // the new one's is true.
                    if (!player.g0.a.r() && timeline.r()) {
                        player.h0 = -1;
                        player.i0 = 0L;
                    }
                    if (!timeline.r()) {
                        List timelines = Arrays.asList(((d1_2) timeline).K);
                        // K and o must be the same size, because entries are paired by index.
                        i8.Validators.checkState(timelines.size() == player.o.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((m2.c0_2) player.o.get(i)).b = (k1_2) timelines.get(i);
                        }
                    }
                    boolean pending = player.I;
                    boolean discontinuity = true;
                    if (pending) {
                        if (((z0_2) update.g).b.equals(player.g0.b) && ((z0_2) update.g).d == player.g0.r) {
                            discontinuity = false;
                        }
                        if (discontinuity) {
                            // The position is d itself when r() or b.a() holds. Otherwise the
                            // period offset E is added: E=1,000,000 and d=500,000 give 1,500,000.
                            if (timeline.r() || ((z0_2) update.g).b.a()) {
                                positionUs = ((z0_2) update.g).d;
                            } else {
                                z0_2 info = (z0_2) update.g;
                                f2.p0_2 periodId = info.b;
                                long infoPositionUs = info.d;
                                Object uid = periodId.a;
                                h1_2 period = player.n;
                                timeline.i(uid, period);
                                positionUs = period.E + infoPositionUs;
                            }
                        }
                    } else {
                        discontinuity = false;
                    }
                    player.I = false;
                    player.T(newInfo, 1, player.J, discontinuity, player.H, positionUs, -1, false);
                    return;
                }
                return;
            }
            case 4: {
                m2.k0_2 internal = (m2.k0_2) this.owner;
                b1_2 message = (b1_2) this.argument;
                // Throws NullPointerException for a null internal before the message is delivered.
                internal.getClass();
                String tag = "ExoPlayerImplInternal";
                try {
                    if (false) {
                        throw (ExoPlaybackException) null;
                    }
                    synchronized (message) {
                    }
                    // message.b(true) runs whether or not delivery throws.
                    try {
                        message.a.b(message.d, message.e);
                    } finally {
                        message.b(true);
                    }
                    return;
                } catch (ExoPlaybackException exception) {
                    Log.e(tag, "Unexpected error delivering message on external thread.", exception);
                    // The error is rethrown unchecked because run() cannot declare checked
                    // exceptions.
                    throw new RuntimeException(exception);
                }
            }
            case 5: {
                q5.c_2 dispatcher = (q5.c_2) this.owner;
                String name = (String) this.argument;
                m2.a0_2 componentListener = (m2.a0_2) dispatcher.C;
                n2.w_2 collector = (n2.w_2) componentListener.A.r;
                n2.b_2 eventTime = collector.T();
                // Event 1012 uses r_2 variant 0; case 13 sends variant 1 under 1019.
                collector.U(eventTime, 1012, new n2.r_2(eventTime, name, 0));
                return;
            }
            case 6: {
                AudioTrack audioTrack = (AudioTrack) this.owner;
                ConditionVariable condition = (ConditionVariable) this.argument;
                try {
                    // Even if flush or release throws, the finally still signals the condition and
                    // decrements the shared count.
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    condition.open();
                    synchronized (o2.e0_2.h0) {
                        // j0 is shared by all instances and guarded by h0. The call that brings it
                        // to 0 shuts down i0 and leaves it null.
                        int pendingReleases = o2.e0_2.j0 - 1;
                        o2.e0_2.j0 = pendingReleases;
                        if (pendingReleases == 0) {
                            o2.e0_2.i0.shutdown();
                            o2.e0_2.i0 = null;
                        }
                    }
                }
                return;
            }
            case 7: {
                r2.f_2 reference = (r2.f_2) this.owner;
                f2.v_2 format = (f2.v_2) this.argument;
                r2.g_2 manager = reference.D;
                // Nothing is acquired when manager.p is 0 or the reference already has C set.
                // Otherwise the result of g is stored in B and the reference is added to n.
                if (manager.p != 0 && !reference.C) {
                    Looper looper = manager.t;
                    // Throws NullPointerException if the looper t is null, before g is called.
                    looper.getClass();
                    reference.B = manager.g(looper, reference.A, format, false);
                    manager.n.add(reference);
                    return;
                }
                return;
            }
            case 8: {
                t2.b_2 target = (t2.b_2) this.owner;
                Uri uri = (Uri) this.argument;
                target.I = false;
                target.b(uri);
                return;
            }
            case 9: {
                x2.n0 mediaPeriod = (x2.n0) this.owner;
                f3.y_2 seekMap = (f3.y_2) this.argument;
                f3.y_2 activeSeekMap = seekMap;
                if (mediaPeriod.icyHeaders != null) {
                    activeSeekMap = new f3.t_2(-9223372036854775807L);
                }
                mediaPeriod.Y = activeSeekMap;
                // Z and the seekable flag come from the incoming seek map, even when Y holds the
                // replacement.
                mediaPeriod.Z = seekMap.j();
                boolean durationUnset = true;
                // The duration counts as unset only when f0 is false and j() returns the constant;
                // b0 is then 7, otherwise 1.
                if (mediaPeriod.f0 || seekMap.j() != -9223372036854775807L) {
                    durationUnset = false;
                }
                mediaPeriod.a0 = durationUnset;
                mediaPeriod.b0 = durationUnset ? 7 : 1;
                long durationUs = mediaPeriod.Z;
                boolean seekable = seekMap.f();
                boolean isDurationUnset = mediaPeriod.a0;
                mediaPeriod.G.t(durationUs, seekable, isDurationUnset);
                // x() runs only while V is false.
                if (!mediaPeriod.V) {
                    mediaPeriod.x();
                    return;
                }
                return;
            }
            case 11: {
                d3.f_2 dispatcher = (d3.f_2) this.owner;
                Exception exception = (Exception) this.argument;
                d3.x_2 listener = (d3.x_2) dispatcher.b;
                n2.w_2 collector = (n2.w_2) ((m2.a0_2) listener).A.r;
                n2.b_2 eventTime = collector.T();
                collector.U(eventTime, 1030, new n2.q_2(eventTime, exception, 1));
                return;
            }
            case 12: {
                d3.f_2 dispatcher = (d3.f_2) this.owner;
                VideoSize size = (VideoSize) this.argument;
                d3.x_2 listener = (d3.x_2) dispatcher.b;
                m2.d0 player = ((m2.a0_2) listener).A;
                player.e0 = size;
                // e0 is stored before event 25 is sent, so handlers that read the player see the
                // new size.
                k1.c_2 event = new k1.c_2(8, size);
                player.l.l(25, event);
                return;
            }
            case 13: {
                d3.f_2 dispatcher = (d3.f_2) this.owner;
                String name = (String) this.argument;
                d3.x_2 listener = (d3.x_2) dispatcher.b;
                n2.w_2 collector = (n2.w_2) ((m2.a0_2) listener).A.r;
                n2.b_2 eventTime = collector.T();
                collector.U(eventTime, 1019, new n2.r_2(eventTime, name, 1));
                return;
            }
            case 14: {
                e3.k_2 textureOwner = (e3.k_2) this.owner;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                // The old texture and surface are released only after every listener has been
                // given the new surface.
                SurfaceTexture oldSurfaceTexture = textureOwner.G;
                Surface surface = textureOwner.H;
                Surface newSurface = new Surface(surfaceTexture);
                textureOwner.G = surfaceTexture;
                textureOwner.H = newSurface;
                // CopyOnWriteArrayList iterates over a snapshot, so listeners added during the
                // loop are not called.
                Iterator listeners = textureOwner.A.iterator();
                while (listeners.hasNext()) {
                    ((m2.a0_2) listeners.next()).A.Q(newSurface);
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            }
            case 15: {
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.owner;
                Context context = (Context) this.argument;
                profileInstallerInitializer.getClass();
                Handler handler;
                // API 28 and up builds an async handler; older versions use a plain
                // main-looper Handler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = Handler.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // Math.max(1000, 1) is 1000, so the delay falls between 5000 and 5999 ms.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new p4.d_2(context, 0), nextInt + 5000);
                return;
            }
            case 16: {
                s4.q_2 client = (s4.q_2) this.owner;
                String[] tables = (String[]) this.argument;
                Intrinsics.checkNotNullParameter(client, "this$0");
                Intrinsics.checkNotNullParameter(tables, "$tables");
                s4.l_2 tracker = client.b;
                // The tracker gets a copy, so later writes to the caller's array do not reach it.
                String[] tablesCopy = Arrays.copyOf(tables, tables.length);
                tracker.getClass();
                Intrinsics.checkNotNullParameter(tablesCopy, "tables");
                synchronized (tracker.j) {
                    Iterator iterator = tracker.j.iterator();
                    while (true) {
                        m.e_2 entries = (m.e_2) iterator;
                        if (!entries.hasNext()) {
                            return;
                        }
                        Map.Entry entry = (Map.Entry) entries.next();
                        Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                        s4.n_2 observer = (s4.n_2) entry.getKey();
                        s4.k_2 wrapper = (s4.k_2) entry.getValue();
                        observer.getClass();
                        // Each local observer's wrapper is told which tables changed.
                        if (!observer.isRemote()) {
                            wrapper.notifyByTableNames(tablesCopy);
                        }
                    }
                }
            }
            // Works like case 0, but checks for a null command or executor first. scheduleNext
            // still runs if the command throws.
            case 17: {
                Runnable command = (Runnable) this.argument;
                SerialExecutor executor = (SerialExecutor) this.owner;
                Intrinsics.checkNotNullParameter(command, "$command");
                Intrinsics.checkNotNullParameter(executor, "this$0");
                try {
                    command.run();
                    return;
                } finally {
                    executor.scheduleNext();
                }
            }
            case 18: {
                i5.b0_2 workerWrapper = (i5.b0_2) this.owner;
                Future future = (com.google.common.util.concurrent.ListenableFuture) this.argument;
                // The future is cancelled with interruption only if Q.A already holds an s5.a_2.
                if (workerWrapper.Q.A instanceof s5.a_2) {
                    future.cancel(true);
                }
                return;
            }
            case 19: {
                List list = (List) this.owner;
                o5.f_2 tracker = (o5.f_2) this.argument;
                Intrinsics.checkNotNullParameter(list, "$listenersList");
                Intrinsics.checkNotNullParameter(tracker, "this$0");
                Iterator listenerIterator = list.iterator();
                while (listenerIterator.hasNext()) {
                    n5.b_2 listener = (n5.b_2) listenerIterator.next();
                    // d is set to tracker.e before the callback, so the field and the argument
                    // agree.
                    listener.d = tracker.e;
                    listener.d(listener.e, tracker.e);
                }
                return;
            }
            case 20: {
                r5.r_2 foregroundRunnable = (r5.r_2) this.owner;
                s5.j_2 future = (s5.j_2) this.argument;
                // If A.A already holds an s5.a_2, the future is cancelled instead of being linked
                // to the foreground info.
                if (!(foregroundRunnable.A.A instanceof s5.a_2)) {
                    future.k(foregroundRunnable.D.getForegroundInfoAsync());
                    return;
                } else {
                    future.cancel(true);
                    return;
                }
            }
            case 22: {
                j6.k_2 token = (j6.k_2) this.owner;
                j6.n_2 changeListener = token.a;
                changeListener.getClass();

                counts.DownloadCountUpdate captured = (counts.DownloadCountUpdate) changeListener;

                PreviousDownloadsFragment previousDownloadsFragment = captured.fragment;
                // A one-element array lets the listener keep the last seen count between calls.
                long[] lastCount = captured.lastCount;
                DocumentStore documentStore = captured.documentStore;
                TextView textView = captured.countView;
                View view = captured.view;

                previousDownloadsFragment.getClass();
                String LOG_CAT = "Database";
                Log.d(LOG_CAT, "Document has an unconfirmed updated : " + lastCount[0]);
                // A changed count relabels the view and reloads the list. An unchanged count only
                // refreshes the first item's count.
                if ((documentStore.database.e()) != lastCount[0]) {
                    lastCount[0] = documentStore.database.e();
                    Log.d(LOG_CAT, "Document is updated : " + lastCount[0]);
                    String countLabel = "(" + lastCount[0] + ")";
                    // A formatting failure is reported but does not skip the reload below.
                    try {
                        textView.setText(String.format(previousDownloadsFragment.requireContext().getString(R.string.downloaded_sites), new Object[] { countLabel }));
                    } catch (final Exception e) {
                        crash.ErrorReporter.getInstance().recordException(e);
                    }
                    previousDownloadsFragment.loadHistory(view, documentStore);
                } else {
                    ArrayList items = previousDownloadsFragment.historyItems;
                    try {
                        // An empty items list throws here; the exception is caught and reported.
                        records.SiteRecord record = (records.SiteRecord) items.get(0);
                        String id = record.i("__id");
                        // Stores the count minus the RESERVED_KEYS entries: 12 with 3 reserved
                        // keys stores "9".
                        record.k(String.valueOf(documentStore.database.f(id).g().g() - DocumentStore.RESERVED_KEYS.size()), "URL_ITEM_COUNT");
                        items.set(0, record);
                        previousDownloadsFragment.adapter.notifyItemChanged(0);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        crash.ErrorReporter.getInstance().recordException(ex);
                    }
                }
                return;
            }
            case 23: {
                JobService jobService = (JobInfoSchedulerService) this.owner;
                JobParameters parameters = (JobParameters) this.argument;
                // false tells JobScheduler not to reschedule this job.
                jobService.jobFinished(parameters, false);
                return;
            }
            case 24:
                completeProvide();
                return;
            case 25:
                queueOrAdd();
                return;
            case 27: {
                ab.a_2 threadSettings = (ab.a_2) this.owner;
                Runnable task = (Runnable) this.argument;
                // Priority and any StrictMode policy stay on this thread after the task; nothing
                // restores them.
                android.os.Process.setThreadPriority(threadSettings.c);
                StrictMode.ThreadPolicy policy = threadSettings.d;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                task.run();
                return;
            }
            case 28: {
                Callable callable = (Callable) this.owner;
                bc.c_2 completer = (bc.c_2) this.argument;
                // An Exception from call() fails the future through j. Throwables that are not
                // Exceptions are not caught here.
                try {
                    Object result = callable.call();
                    l0.i_2 future = (ab.g_2) completer.B;
                    future.i(result);
                    return;
                } catch (Exception e) {
                    l0.i_2 failedFuture = (ab.g_2) completer.B;
                    failedFuture.j(e);
                    return;
                }
            }
            // Sends at HIGHEST priority. A SQLException is swallowed and the latch still counts
            // down; any other exception skips the countdown.
            default: {
                app.reporting.ReportSender reportQueue = (app.reporting.ReportSender) this.owner;
                CountDownLatch latch = (CountDownLatch) this.argument;
                reportQueue.getClass();
                try {
                    app.transport.Transport transport = reportQueue.transport;
                    app.events.Priority priority = app.events.Priority.HIGHEST;

                    if (transport instanceof v6.p_2) {
                        v6.i_2 sendRequest = ((v6.p_2) transport).a.c(priority);
                        v6.r_2.a().d.a(sendRequest, 1);
                    } else {
                        String tag = app.transport.LogUtils.getTag("ForcedSender");
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", new Object[] { transport }));
                        }
                    }
                } catch (SQLException ex) {
                }

                // Waiters on the latch are released only if this line is reached.
                latch.countDown();
                return;
            }
        }
    }

    public RunnableDispatcher(Object owner, int taskType, Object argument) {
        this.taskType = taskType;
        this.owner = owner;
        this.argument = argument;
    }
}
