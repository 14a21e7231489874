/*
 * Holds one deferred job as a taskType code plus two untyped slots, owner and argument. run()
 * casts both slots to the types its branch expects, so a mismatched pair fails with
 * ClassCastException when the task runs, not when it is built. Several branches, such as 3, 9, 12
 * and 14, write the owner's fields before they notify listeners. SerialExecutor builds type 0
 * wrappers through the three-argument constructor and type 17 wrappers through the two-argument
 * one. Both of those branches call scheduleNext in a finally block, and that call is what keeps
 * the executor's queue moving. Cases 24 and 25 delegate to private helpers that lock the owner.
 */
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
import androidx.core.content.res.ResourcesCompat.FontCallback;
import androidx.profileinstaller.ProfileInstallerInitializer;

import app.model.DocumentStore;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.dradaza.browser.Fragments.PreviousDownloadsFragment;
import com.dradaza.browser.R;

import media.Period;
import media.Timeline;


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

import exoplayer.PlayerMessage;
import exoplayer.PlaylistTimeline;
import exoplayer.PlaybackInfo;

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
    /**
     * The object the chosen branch casts and acts on; its type depends entirely on taskType, for
     * example a SerialExecutor in cases 0 and 17 but the listener List in case 19.
     */
    public final Object owner;
    /**
     * The value handed into the branch; case 22 never reads it, and in cases 24 and 25 it is the
     * Provider given to the owner.
     */
    public final Object argument;

    /**
     * Used by SerialExecutor outside mode 0. It fixes taskType to 17, whose branch null-checks
     * both values before running the command and then scheduling the next task.
     */
    public RunnableDispatcher(SerialExecutor executor, Runnable runnable) {
        this.taskType = 17;
        this.argument = runnable;
        this.owner = executor;
    }

    /**
     * A second call throws, because delegate no longer equals EMPTY_PROVIDER. The pending handler
     * is swapped out under the provider's lock but notified after the lock is released, so handle
     * never runs while the lock is held.
     */
    private void completeProvide() {
        components.OptionalProvider provider;
        Provider value;
        provider = (components.OptionalProvider) owner;
        value = (Provider) argument;
        if (provider.delegate != components.OptionalProvider.EMPTY_PROVIDER) {
            throw new IllegalStateException("provide() can be called only once.");
        }

        Deferred.DeferredHandler pending;
        synchronized (provider) {
            pending = provider.handler;
            provider.handler = null;
            provider.delegate = value;
        }
        pending.handle(value);
    }

    /**
     * While collection.actualSet is null, the provider is queued in providers and its get() is not
     * called. Once actualSet exists, get() runs right away under the collection's lock.
     */
    private void queueOrAdd() {
        components.LazySet collection;
        Provider provider;

        collection = (components.LazySet) owner;
        provider = (Provider) argument;
        synchronized (collection) {
            if (collection.actualSet == null) {
                collection.providers.add(provider);
            } else {
                collection.actualSet.add(provider.get());
            }
        }
    }

    @Override
    public void run() {
        // Stays at this value unless case 3 reports a discontinuity and computes a position. Only
        // case 3 reads it, passing it to updatePlaybackInfo. Case 9 uses the same constant as its
        // unset duration.
        long positionUs = -9223372036854775807L;
        switch (this.taskType) {
            case 0: {
                // Built by SerialExecutor in mode 0. The finally block moves the executor on to
                // the next queued task even when the task throws, and that throw still propagates
                // to the thread running this wrapper.
                SerialExecutor serialExecutor = (SerialExecutor) this.owner;
                Runnable runnable = (Runnable) this.argument;
                // getClass() only forces a NullPointerException when owner is null, before the
                // task runs.
                serialExecutor.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            }
            // Hands the loaded Typeface in argument to the FontCallback held in owner.
            case 1:
                ((FontCallback) this.owner).onFontRetrieved((Typeface) this.argument);
                return;
            case 2: {
                // The listener receives the observer's network type as it is when this task runs,
                // not a value captured when the task was built, so a change made between posting
                // and running is already seen.
                media.NetworkTypeObserver observer = (media.NetworkTypeObserver) this.owner;
                media.BandwidthMeter listener = (media.BandwidthMeter) this.argument;
                int currentValue;
                // Only the read of networkType is done under observer.lock; the listener is called
                // after the lock is released.
                synchronized (observer.lock) {
                    currentValue = observer.networkType;
                }
                listener.onNetworkTypeChanged(currentValue);
                return;
            }
            case 3: {
                exoplayer.ExoPlayerImpl player = (exoplayer.ExoPlayerImpl) this.owner;
                exoplayer.PlaybackInfoUpdate update = (exoplayer.PlaybackInfoUpdate) this.argument;
                // The new info is applied only when pendingOperationAcks reaches 0. For example, 3
                // pending and 2 acked leave 1, so this update only records its discontinuity and
                // play-when-ready reasons.
                int remaining = player.pendingOperationAcks - update.operationAcks;
                player.pendingOperationAcks = remaining;

                // Reasons are kept on the player, not on the update. A discontinuity reported by
                // an earlier update that was still waiting on acks is therefore honoured by the
                // later update that brings the count to 0.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
                }
                if (remaining == 0) {
                    // newInfo comes only from the update that finishes the acks; the PlaybackInfo
                    // of earlier updates that left acks pending is never applied.
                    PlaybackInfo newInfo = (PlaybackInfo) update.playbackInfo;

                    Timeline timeline = ((PlaybackInfo) update.playbackInfo).timeline;
                    // maskingWindowIndex and maskingWindowPositionMs reset to -1 and 0 only when
                    // the stored timeline is not empty and the new one is.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        // timelines and the snapshots must be the same size, because entries are
                        // paired by index.
                        util.Validators.checkState(timelines.size() == player.mediaSourceHolderSnapshots.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((exoplayer.MediaSourceHolderSnapshot) player.mediaSourceHolderSnapshots.get(i)).timeline = (Timeline) timelines.get(i);
                        }
                    }
                    boolean pending = player.pendingDiscontinuity;
                    boolean discontinuity = true;
                    if (pending) {
                        // No discontinuity is reported when the update stays in the same period
                        // and its discontinuity start equals the stored position; the pending flag
                        // is still cleared below.
                        if (((PlaybackInfo) update.playbackInfo).periodId.equals(player.playbackInfo.periodId) && ((PlaybackInfo) update.playbackInfo).discontinuityStartPositionUs == player.playbackInfo.positionUs) {
                            discontinuity = false;
                        }
                        if (discontinuity) {
                            // The position is the discontinuity start itself for an empty timeline
                            // or an ad period. Otherwise the period's positionInWindowUs is added:
                            // 1,000,000 and 500,000 give 1,500,000.
                            if (timeline.isEmpty() || ((PlaybackInfo) update.playbackInfo).periodId.isAd()) {
                                positionUs = ((PlaybackInfo) update.playbackInfo).discontinuityStartPositionUs;
                            } else {
                                PlaybackInfo info = (PlaybackInfo) update.playbackInfo;
                                media.PeriodId periodId = info.periodId;
                                long infoPositionUs = info.discontinuityStartPositionUs;
                                Object uid = periodId.periodUid;
                                Period period = player.period;
                                // getPeriodByUid fills the player's shared Period object in place,
                                // and its positionInWindowUs is read right after.
                                timeline.getPeriodByUid(uid, period);
                                positionUs = period.positionInWindowUs + infoPositionUs;
                            }
                        }
                    } else {
                        discontinuity = false;
                    }
                    // Cleared before updatePlaybackInfo, so a flag set by any update is consumed
                    // by exactly one applied update.
                    player.pendingDiscontinuity = false;
                    // When discontinuity is false, positionUs is still the initial constant from
                    // the top of run().
                    player.updatePlaybackInfo(newInfo, 1, player.pendingPlayWhenReadyChangeReason, discontinuity, player.pendingDiscontinuityReason, positionUs, -1, false);
                    return;
                }
                return;
            }
            case 4: {
                // Delivers a PlayerMessage by calling its target directly on whatever thread runs
                // this task, passing the message type and payload.
                exoplayer.ExoPlayerImplInternal internal = (exoplayer.ExoPlayerImplInternal) this.owner;
                PlayerMessage message = (PlayerMessage) this.argument;
                internal.getClass();
                String tag = "ExoPlayerImplInternal";
                try {
                    if (false) {
                        throw (ExoPlaybackException) null;
                    }
                    synchronized (message) {
                    }
                    // message.markAsProcessed(true) runs whether or not delivery throws.
                    try {
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markAsProcessed(true);
                    }
                    return;
                } catch (ExoPlaybackException exception) {
                    // A delivery failure is logged and rethrown wrapped in a RuntimeException,
                    // after the finally above has already marked the message processed.
                    Log.e(tag, "Unexpected error delivering message on external thread.", exception);
                    throw new RuntimeException(exception);
                }
            }
            case 5: {
                // Reports a released audio decoder, named by argument, to the analytics collector
                // reached through the dispatcher's listener and its player.
                exoplayer.AudioRendererEventDispatcher dispatcher = (exoplayer.AudioRendererEventDispatcher) this.owner;
                String name = (String) this.argument;
                exoplayer.ComponentListener componentListener = (exoplayer.ComponentListener) dispatcher.listener;
                exoplayer.AnalyticsCollector collector = (exoplayer.AnalyticsCollector) componentListener.player.analyticsCollector;
                exoplayer.EventTime eventTime = collector.currentEventTime();
                // Event 1012 uses DecoderReleasedEvent variant 0; case 13 sends variant 1 under
                // 1019.
                collector.sendEvent(eventTime, 1012, new exoplayer.DecoderReleasedEvent(eventTime, name, 0));
                return;
            }
            case 6: {
                // The finally block opens condition, so any thread waiting on it wakes even when
                // flush or release throws, and the shared release count is decremented in every
                // case.
                AudioTrack audioTrack = (AudioTrack) this.owner;
                ConditionVariable condition = (ConditionVariable) this.argument;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    condition.open();
                    synchronized (exoplayer.DefaultAudioSink.releaseExecutorLock) {
                        // pendingReleaseCount is shared by all instances and guarded by
                        // releaseExecutorLock. The call that brings it to 0 shuts down
                        // releaseExecutor and leaves it null.
                        int pendingReleases = exoplayer.DefaultAudioSink.pendingReleaseCount - 1;
                        exoplayer.DefaultAudioSink.pendingReleaseCount = pendingReleases;
                        if (pendingReleases == 0) {
                            exoplayer.DefaultAudioSink.releaseExecutor.shutdown();
                            exoplayer.DefaultAudioSink.releaseExecutor = null;
                        }
                    }
                }
                return;
            }
            case 7: {
                drm.PreacquiredSessionReference reference = (drm.PreacquiredSessionReference) this.owner;
                drm.DrmFormat format = (drm.DrmFormat) this.argument;
                drm.DefaultDrmSessionManager manager = reference.sessionManager;
                // Nothing is acquired when manager.prepareCallsCount is 0 or the reference is
                // released. Otherwise the acquired session is stored in session and the reference
                // is added to preacquiredSessionReferences.
                if (manager.prepareCallsCount != 0 && !reference.isReleased) {
                    Looper looper = manager.playbackLooper;
                    // Throws NullPointerException if the playback looper is null, before
                    // acquireSession is called.
                    looper.getClass();
                    reference.session = manager.acquireSession(looper, reference.eventDispatcher, format, false);
                    manager.preacquiredSessionReferences.add(reference);
                    return;
                }
                return;
            }
            case 8: {
                // Runs a deferred playlist load for uri. loadPending is cleared first, so it
                // already reads false while loadPlaylistImmediately runs.
                mediasource.MediaPlaylistBundle target = (mediasource.MediaPlaylistBundle) this.owner;
                Uri uri = (Uri) this.argument;
                target.loadPending = false;
                target.loadPlaylistImmediately(uri);
                return;
            }
            case 9: {
                mediasource.ProgressiveMediaPeriod mediaPeriod = (mediasource.ProgressiveMediaPeriod) this.owner;
                extractor.SeekMap seekMap = (extractor.SeekMap) this.argument;
                extractor.SeekMap activeSeekMap = seekMap;
                // With ICY headers present, the incoming map is replaced by an unseekable one
                // whose duration is the unset constant, so the stored seek map offers no seeking
                // for that stream.
                if (mediaPeriod.icyHeaders != null) {
                    activeSeekMap = new extractor.UnseekableSeekMap(-9223372036854775807L);
                }
                mediaPeriod.seekMap = activeSeekMap;
                // durationUs and the seekable flag come from the incoming seek map, even when
                // seekMap holds the replacement.
                mediaPeriod.durationUs = seekMap.getDurationUs();
                boolean durationUnset = true;
                // The duration counts as unset only when the length is not known and
                // getDurationUs() returns the constant; dataType is then 7, otherwise 1.
                if (mediaPeriod.isLengthKnown || seekMap.getDurationUs() != -9223372036854775807L) {
                    durationUnset = false;
                }
                // Example: isLengthKnown false and getDurationUs() equal to the constant give
                // isLive true and dataType 7; a duration of 10,000,000 gives isLive false and
                // dataType 1.
                mediaPeriod.isLive = durationUnset;
                mediaPeriod.dataType = durationUnset ? 7 : 1;
                long durationUs = mediaPeriod.durationUs;
                boolean seekable = seekMap.isSeekable();
                boolean isDurationUnset = mediaPeriod.isLive;
                mediaPeriod.listener.onSourceInfoRefreshed(durationUs, seekable, isDurationUnset);
                // maybeFinishPrepare() runs only while prepared is false.
                if (!mediaPeriod.prepared) {
                    mediaPeriod.maybeFinishPrepare();
                    return;
                }
                return;
            }
            case 11: {
                // Reports a video codec error as event 1030 with CodecErrorEvent variant 1, along
                // the same collector path that cases 5 and 13 use.
                exoplayer.VideoRendererEventDispatcher dispatcher = (exoplayer.VideoRendererEventDispatcher) this.owner;
                Exception exception = (Exception) this.argument;
                exoplayer.VideoRendererEventListener listener = (exoplayer.VideoRendererEventListener) dispatcher.listener;
                exoplayer.AnalyticsCollector collector = (exoplayer.AnalyticsCollector) ((exoplayer.ComponentListener) listener).player.analyticsCollector;
                exoplayer.EventTime eventTime = collector.currentEventTime();
                collector.sendEvent(eventTime, 1030, new exoplayer.CodecErrorEvent(eventTime, exception, 1));
                return;
            }
            case 12: {
                exoplayer.VideoRendererEventDispatcher dispatcher = (exoplayer.VideoRendererEventDispatcher) this.owner;
                VideoSize size = (VideoSize) this.argument;
                exoplayer.VideoRendererEventListener listener = (exoplayer.VideoRendererEventListener) dispatcher.listener;
                exoplayer.ExoPlayerImpl player = ((exoplayer.ComponentListener) listener).player;
                player.videoSize = size;
                // videoSize is stored before event 25 is sent, so handlers that read the player see
                // the new size.
                exoplayer.ListenerEvent event = new exoplayer.ListenerEvent(8, size);
                player.listeners.sendEvent(25, event);
                return;
            }
            case 13: {
                exoplayer.VideoRendererEventDispatcher dispatcher = (exoplayer.VideoRendererEventDispatcher) this.owner;
                String name = (String) this.argument;
                exoplayer.VideoRendererEventListener listener = (exoplayer.VideoRendererEventListener) dispatcher.listener;
                exoplayer.AnalyticsCollector collector = (exoplayer.AnalyticsCollector) ((exoplayer.ComponentListener) listener).player.analyticsCollector;
                exoplayer.EventTime eventTime = collector.currentEventTime();
                collector.sendEvent(eventTime, 1019, new exoplayer.DecoderReleasedEvent(eventTime, name, 1));
                return;
            }
            case 14: {
                // The new Surface is stored and given to every listener's player before the old
                // texture and surface are released. Each player has switched away from the old
                // surface before it is released.
                exoplayer.SphericalGLSurfaceView textureOwner = (exoplayer.SphericalGLSurfaceView) this.owner;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                SurfaceTexture oldSurfaceTexture = textureOwner.surfaceTexture;
                Surface surface = textureOwner.surface;
                Surface newSurface = new Surface(surfaceTexture);
                textureOwner.surfaceTexture = surfaceTexture;
                textureOwner.surface = newSurface;
                Iterator listeners = textureOwner.videoSurfaceListeners.iterator();
                while (listeners.hasNext()) {
                    ((exoplayer.ComponentListener) listeners.next()).player.setVideoOutputInternal(newSurface);
                }
                // Either old object is null when no texture was set before, and each one is
                // released independently of the other.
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
                // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999 and the write is delayed
                // 5000 to 5999 ms; a draw of 250 gives 5250 ms.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new profileinstaller.DelayedProfileWrite(context, 0), nextInt + 5000);
                return;
            }
            case 16: {
                // Forwards the changed table names in argument to the observers registered with
                // the client's invalidation tracker.
                room.MultiInstanceInvalidationClient client = (room.MultiInstanceInvalidationClient) this.owner;
                String[] tables = (String[]) this.argument;
                Intrinsics.checkNotNullParameter(client, "this$0");
                Intrinsics.checkNotNullParameter(tables, "$tables");
                room.InvalidationTracker tracker = client.invalidationTracker;
                // The array is copied once before locking, and every notified wrapper receives
                // that same copy.
                String[] tablesCopy = Arrays.copyOf(tables, tables.length);
                tracker.getClass();
                Intrinsics.checkNotNullParameter(tablesCopy, "tables");
                // The observer map stays locked for the whole walk, and this branch leaves only
                // through the return when the entries run out.
                synchronized (tracker.observerMap) {
                    Iterator iterator = tracker.observerMap.iterator();
                    while (true) {
                        room.ObserverMapIterator entries = (room.ObserverMapIterator) iterator;
                        if (!entries.hasNext()) {
                            return;
                        }
                        Map.Entry entry = (Map.Entry) entries.next();
                        Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                        room.InvalidationObserver observer = (room.InvalidationObserver) entry.getKey();
                        room.ObserverWrapper wrapper = (room.ObserverWrapper) entry.getValue();
                        observer.getClass();
                        // Each local observer's wrapper is told which tables changed.
                        if (!observer.isRemote()) {
                            wrapper.notifyByTableNames(tablesCopy);
                        }
                    }
                }
            }
            case 17: {
                // Built only by the two-argument constructor. As in case 0, the finally block
                // schedules the next task even when command throws; the null checks run before the
                // command.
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
                // resultFuture's value is read once, so a cancellation that arrives after this run
                // is not passed on to the inner future by it.
                app.work.WorkerWrapper workerWrapper = (app.work.WorkerWrapper) this.owner;
                Future future = (com.google.common.util.concurrent.ListenableFuture) this.argument;
                // The future is cancelled with interruption only if resultFuture.value already
                // holds a FutureCancellation.
                if (workerWrapper.resultFuture.value instanceof app.work.FutureCancellation) {
                    future.cancel(true);
                }
                return;
            }
            case 19: {
                // Here owner is the listener list and argument the tracker, the reverse of most
                // branches, and each controller gets the tracker's state as it is at run time.
                List list = (List) this.owner;
                app.work.ConstraintTracker tracker = (app.work.ConstraintTracker) this.argument;
                Intrinsics.checkNotNullParameter(list, "$listenersList");
                Intrinsics.checkNotNullParameter(tracker, "this$0");
                Iterator listenerIterator = list.iterator();
                while (listenerIterator.hasNext()) {
                    app.work.ConstraintController listener = (app.work.ConstraintController) listenerIterator.next();
                    // currentValue is set to tracker.currentState before the callback, so the field
                    // and the argument agree.
                    listener.currentValue = tracker.currentState;
                    listener.updateCallback(listener.callback, tracker.currentState);
                }
                return;
            }
            case 20: {
                app.work.WorkForegroundRunnable foregroundRunnable = (app.work.WorkForegroundRunnable) this.owner;
                app.work.SettableFuture future = (app.work.SettableFuture) this.argument;
                // If the runnable's own future already holds a FutureCancellation, the future is
                // cancelled instead of being linked to the foreground info.
                if (!(foregroundRunnable.future.value instanceof app.work.FutureCancellation)) {
                    future.setFuture(foregroundRunnable.worker.getForegroundInfoAsync());
                    return;
                } else {
                    future.cancel(true);
                    return;
                }
            }
            case 22: {
                // owner is a ListenerToken whose listener must be a DownloadCountUpdate. Its
                // captured fragment, counter, store and views drive the refresh; argument is not
                // read.
                storage.ListenerToken token = (storage.ListenerToken) this.owner;
                storage.DatabaseChangeListener changeListener = token.listener;
                changeListener.getClass();

                counts.DownloadCountUpdate captured = (counts.DownloadCountUpdate) changeListener;

                PreviousDownloadsFragment previousDownloadsFragment = captured.fragment;
                // lastCount is a one-element array shared with the listener, so a count written
                // here persists between runs.
                long[] lastCount = captured.lastCount;
                DocumentStore documentStore = captured.documentStore;
                TextView textView = captured.countView;
                View view = captured.view;

                previousDownloadsFragment.getClass();
                String LOG_CAT = "Database";
                Log.d(LOG_CAT, "Document has an unconfirmed updated : " + lastCount[0]);
                // When the database count differs from lastCount[0], the count and label are
                // refreshed and the history reloaded; a count of 12 gives the label (12),
                // formatted into the downloaded_sites string.
                if ((documentStore.database.getCount()) != lastCount[0]) {
                    lastCount[0] = documentStore.database.getCount();
                    Log.d(LOG_CAT, "Document is updated : " + lastCount[0]);
                    String countLabel = "(" + lastCount[0] + ")";
                    try {
                        textView.setText(String.format(previousDownloadsFragment.requireContext().getString(R.string.downloaded_sites), new Object[] { countLabel }));
                    } catch (final Exception e) {
                        // A failure building or setting the label is reported here, and
                        // loadHistory below still runs.
                        crash.ErrorReporter.getInstance().recordException(e);
                    }
                    previousDownloadsFragment.loadHistory(view, documentStore);
                } else {
                    ArrayList items = previousDownloadsFragment.historyItems;
                    try {
                        // With an unchanged count, only the first history item is refreshed. An
                        // empty list makes get(0) throw, and the catch below reports that and
                        // swallows it.
                        records.SiteRecord record = (records.SiteRecord) items.get(0);
                        String id = record.getString("__id");
                        // The stored item count is the document record's entry count minus the
                        // size of RESERVED_KEYS; 8 entries with 3 reserved keys give 5.
                        record.put(String.valueOf(documentStore.database.getDocument(id).getRecord().count() - DocumentStore.RESERVED_KEYS.size()), "URL_ITEM_COUNT");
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
                // Passing false to jobFinished tells the JobScheduler that this job should not be
                // rescheduled.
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
                // Priority and, when set, the StrictMode policy are applied to the current thread
                // before the task runs; a null policy leaves the thread's existing policy in
                // place.
                concurrency.CustomThreadFactory threadSettings = (concurrency.CustomThreadFactory) this.owner;
                Runnable task = (Runnable) this.argument;
                android.os.Process.setThreadPriority(threadSettings.threadPriority);
                StrictMode.ThreadPolicy policy = threadSettings.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                task.run();
                return;
            }
            case 28: {
                // owner is the Callable and argument the completer whose future receives either
                // the call's result or its exception.
                Callable callable = (Callable) this.owner;
                concurrency.ScheduledFutureCompleter completer = (concurrency.ScheduledFutureCompleter) this.argument;
                // An Exception from call() fails the future through setException. Throwables that
                // are not Exceptions are not caught here.
                try {
                    Object result = callable.call();
                    concurrency.ResolvableFuture future = (concurrency.DelegatingScheduledFuture) completer.future;
                    future.set(result);
                    return;
                } catch (Exception e) {
                    concurrency.ResolvableFuture failedFuture = (concurrency.DelegatingScheduledFuture) completer.future;
                    failedFuture.setException(e);
                    return;
                }
            }
            default: {
                // Forces an upload of the report transport's context at HIGHEST priority, then
                // counts down the latch so a thread waiting on it wakes after the attempt.
                app.reporting.ReportSender reportQueue = (app.reporting.ReportSender) this.owner;
                CountDownLatch latch = (CountDownLatch) this.argument;
                reportQueue.getClass();
                try {
                    app.transport.Transport transport = reportQueue.transport;
                    app.events.Priority priority = app.events.Priority.HIGHEST;

                    if (transport instanceof app.transport.TransportImpl) {
                        app.transport.TransportContext sendRequest = ((app.transport.TransportImpl) transport).transportContext.withPriority(priority);
                        app.transport.TransportRuntime.getInstance().uploader.upload(sendRequest, 1);
                    } else {
                        // Any other Transport implementation is not uploaded, and the warning is
                        // logged only when WARN is loggable for the tag.
                        String tag = app.transport.LogUtils.getTag("ForcedSender");
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", new Object[] { transport }));
                        }
                    }
                } catch (SQLException ex) {
                }

                // Reached after a successful upload, after the non-TransportImpl warning path, or
                // after a swallowed SQLException.
                latch.countDown();
                return;
            }
        }
    }

    /**
     * The general constructor; here taskType sits between owner and argument, unlike the
     * two-argument form, which fixes it to 17.
     */
    public RunnableDispatcher(Object owner, int taskType, Object argument) {
        this.taskType = taskType;
        this.owner = owner;
        this.argument = argument;
    }
}
