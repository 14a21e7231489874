/*
 * Holds a kind tag and two untyped slots, store and delegate, reused for many unrelated jobs: each
 * constructor fills the slots for one job, and each method casts them back to the types that job
 * needs. Jobs include forwarding media-source and DRM events through a period queue to a task
 * queue, guarding a work-tracker map with a lock object, caching availability results, persisting
 * an installation record as JSON, filtering log output, and gathering text in an HTML node walk.
 * Only constructors and call() read kind; other methods trust the slot types, and a mismatched
 * non-null slot throws ClassCastException at the cast.
 */
package app.work;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.util.LruCache;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;

import installations.PersistedInstallationEntryBuilder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import adsdk.ErrorListener;
import adsdk.RequestError;
import playcore.PlayCoreHelpers;

import playcore.AssetPackStates;
import playcore.ContextSource;
import playcore.SessionInfo;
import playcore.SessionManager;

import extractor.ExtractorOutput;
import extractor.TrackOutput;

import androidx.core.view.WindowInsetsCompat;

import extractor.CaptionContext;

import storage.LogCategory;
import storage.LogLevel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import exoplayer.LoadEventRunnable;
import exoplayer.MediaDataEventRunnable;
import exoplayer.MediaPeriodQueue;
import exoplayer.MediaSourceHolder;
import exoplayer.RetryEventRunnable;
import exoplayer.WindowEventRunnable;

import app.textscale.Checks;

import org.json.JSONException;
import org.json.JSONObject;

import adsdk.AppLog;
import adsdk.ResponseCallback;

import androidx.room.RoomDatabase;

import mediasource.LoadEventInfo;
import mediasource.MediaLoadData;
import mediasource.MediaPeriodId;

import org.jsoup.internal.StringUtil;
import org.jsoup.parser.Tag;

import kotlin.jvm.internal.Intrinsics;

public final class MultiTypeHolder implements mediasource.MediaSourceEventListener, drm.DrmEventListener, storage.Logger, ErrorListener, playcore.ValueSource,
        app.measurement.EventRegistrar, androidx.core.view.OnApplyWindowInsetsListener, playcore.SessionTask, playcore.Provider,
        task.SuccessContinuation, org.jsoup.select.NodeVisitor {
	/**
	 * Read only by the int-based constructor and by call(); every other method ignores it.
	 */
	public final int kind;
	/**
	 * First slot, whose type depends on the job: a lock object for the tracker map, a
	 * SparseIntArray cache, a lazily created File, a MediaPeriodQueue, or a StringBuilder for the
	 * node visitor.
	 */
	public Object store;
	/**
	 * Second slot, usually the collection or collaborator that the first slot guards, indexes or
	 * configures.
	 */
	public Object delegate;

	/**
	 * Room job with kind 0: store keeps the database and delegate is a StatementAdapter built over
	 * it with variant 3.
	 */
	public MultiTypeHolder(RoomDatabase database) {
		this.kind = 0;
		this.store = database;
		this.delegate = new StatementAdapter(this, database, 3);
	}

	public MultiTypeHolder(int kind, Object delegate) {
		this.kind = kind;
		this.delegate = delegate;
	}

	/**
	 * Picks the slot contents from kind alone, and arg is never read. Kinds 10, 22 and 24 leave
	 * both slots null, and any kind not listed here gets a 22-entry LruCache and a SimpleArrayMap.
	 */
	public MultiTypeHolder(int kind, int arg) {
		this.kind = kind;
		if(kind == 14) {
			// Kind 14 gets two synchronized weak-keyed maps, the shape notifyFailure copies, each
			// under its own lock.
			this.store = Collections.synchronizedMap(new WeakHashMap());
			this.delegate = Collections.synchronizedMap(new WeakHashMap());
			return;
		}
		if(kind == 18) {
			this.store = new Rect();
			this.delegate = new Rect();
			return;
		}
		if(kind == 22) {
			return;
		}
		if(kind == 24) {
			return;
		}
		switch(kind) {
			// Kind 8 pairs a plain lock object with the insertion-ordered map used by the tracker
			// methods below.
			case 8:
				this.store = new Object();
				this.delegate = new LinkedHashMap();
				return;
			case 9:
				// Kind 9 starts with the default category in store and WARNING in delegate, the
				// minimum level that log() and getLevel() read.
				this.store = LogCategory.DEFAULT;
				this.delegate = LogLevel.WARNING;
				return;
			case 10:
				return;
			case 11:
				this.store = "";
				this.delegate = new ArrayList();
				return;
			default:
				this.store = new LruCache(22);
				this.delegate = new androidx.collection.SimpleArrayMap();
		}
	}

	public MultiTypeHolder(Object store, int kind, Object delegate) {
		this.kind = kind;
		this.store = store;
		this.delegate = delegate;
	}

	/**
	 * Differs from the previous constructor only in argument order.
	 */
	public MultiTypeHolder(Object delegate, Object store, int kind) {
		this.kind = kind;
		this.delegate = delegate;
		this.store = store;
	}

	/**
	 * Availability job with kind 15: store starts as an empty version-to-result cache and delegate
	 * is the shared AvailabilityDefaults instance. The argument is ignored.
	 */
	public MultiTypeHolder(Object unused) {
		common.AvailabilityDefaults defaults = common.AvailabilityDefaults.INSTANCE;
		this.kind = 15;
		this.store = new SparseIntArray();
		this.delegate = defaults;
	}

	/**
	 * URL-load job with kind 12: onError reads the URL from store and completes the callback in
	 * delegate.
	 */
	public MultiTypeHolder(String url, ResponseCallback callback) {
		this.kind = 12;
		this.store = url;
		this.delegate = callback;
	}

	/**
	 * Caption job with kind 7: one empty TrackOutput slot per format, filled later by
	 * setupCaptionTracks. formats must be non-null because its size is read here.
	 */
	public MultiTypeHolder(List formats) {
		this.kind = 7;
		this.store = formats;
		this.delegate = new TrackOutput[formats.size()];
	}

	@Override
	public final task.Task then(Object value) {
		// value must be a Boolean. The returned task is whatever the controller's worker gives
		// back for the submitted QueuedTask.
		Boolean flag = (Boolean) value;
		return ((crashreporting.CrashlyticsController) this.delegate).worker.submit(new crashreporting.QueuedTask(this, flag, 7));
	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
		// Passes a new ViewPadding built from the stored one, not the stored instance itself.
		return ((app.textscale.InsetsListener) this.store).onApplyInsets(view, windowInsetsCompat, new app.textscale.ViewPadding((app.textscale.ViewPadding) this.delegate));
	}

	@Override
	public final void log(LogLevel level, LogCategory category, String message) {
		// Enum compareTo orders by ordinal, so with a WARNING threshold only levels declared at or
		// after WARNING pass. The category must also be in the EnumSet held in store.
		if(level.compareTo((LogLevel) this.delegate) >= 0 && ((EnumSet) this.store).contains(category)) {
			// The tag is a fixed prefix followed by the category's toString.
			String tag = "CouchbaseLite/" + category.toString();
			// The level's ordinal picks the android.util.Log method: 0 goes to d, 1 to v, 2 to i,
			// 3 to w and 4 to e. Any higher ordinal prints nothing.
			int ordinal = level.ordinal();
			if(ordinal == 0) {
				Log.d(tag, message);
				return;
			}
			if(ordinal == 1) {
				Log.v(tag, message);
				return;
			}
			if(ordinal == 2) {
				Log.i(tag, message);
				return;
			}
			if(ordinal == 3) {
				Log.w(tag, message);
				return;
			}
			if(ordinal != 4)
				return;
			Log.e(tag, message);
		}
	}

	@Override
	public final LogLevel getLevel() {
		// Returns the same threshold that log() compares against.
		return (LogLevel) this.delegate;
	}

	@Override
	public final void onError(RequestError error) {
		String errorText = error.toString();
		// The URL comes from store; the error's toString follows on a new line.
		String message = "Failed to load URL: " + ((String) this.store) + "\n" + errorText;
		AppLog.error(message);
		((ResponseCallback) this.delegate).complete(null);
	}

	@Override
	public final AnalyticsEventBuilder register(app.measurement.EventPayload payload) {
		((AnalyticsEventBuilder) this.store).register((String) this.delegate, payload);
		// Returns the same builder the payload was registered on.
		return (AnalyticsEventBuilder) this.store;
	}

	@Override
	public final Object call() {
		// Kind 20 answers from the session bundle and the session map. Every other kind fetches
		// asset pack states from the provider in store.
		switch(this.kind) {
			case 20:
				SessionManager sessionManager = (SessionManager) this.store;
				Bundle bundle = (Bundle) this.delegate;
				// Bundle.getInt yields 0 for a missing key, so a bundle without session_id returns
				// true, as does an id not yet in the session map.
				int sessionId = bundle.getInt("session_id");
				if(sessionId == 0)
					return true;
				HashMap sessions = sessionManager.sessions;
				if(!sessions.containsKey(Integer.valueOf(sessionId)))
					return true;
				SessionInfo sessionInfo = (SessionInfo) sessions.get(Integer.valueOf(sessionId));
				// A stored session with status 6 returns false before any status in the bundle is
				// compared.
				if(sessionInfo.state.status == 6)
					return false;
				// The bundle's status is read under a key built from the pack name. The result is
				// the negation of matchesStatus on the stored and incoming statuses.
				String packName = SessionManager.packNameOf(bundle);
				return Boolean.valueOf(!Checks.matchesStatus(
						sessionInfo.state.status,
						bundle.getInt(PlayCoreHelpers.packKey("status", packName))
				));
			default:
				// The provider runs before the two service components are enabled, so a provider
				// that throws leaves them untouched.
				Object provided = ((playcore.Provider) this.store).call();
				Context context = ((ContextSource) this.delegate).getContext();
				AssetPackStates assetPackStates = (AssetPackStates) provided;
				util.Validators.enableComponent(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.AssetPackExtractionService"));
				util.Validators.enableComponent(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.ExtractionForegroundService"));
				Checks.checkProvided(assetPackStates);
				return assetPackStates;
		}
	}

	/**
	 * Requires delegate's length to equal the format list's size, as the list constructor ensures.
	 * For each index, it opens a track on the extractor output under a fresh id and stores it at
	 * that index.
	 */
	public final void setupCaptionTracks(ExtractorOutput extractorOutput, CaptionContext captionContext) {
		for(int i = 0; i < ((TrackOutput[]) this.delegate).length; i++) {
			// A new id on each pass gives every caption track its own trackId. checkInitialized
			// runs before trackId is read.
			captionContext.generateNewId();
			captionContext.checkInitialized();
			TrackOutput trackOutput = extractorOutput.track(captionContext.trackId, 3);
			media.Format format = (media.Format) ((List) this.store).get(i);
			String mimeType = format.sampleMimeType;
			// Only CEA-608 and CEA-708 MIME types pass; any other value, including null, fails
			// checkArgument.
			boolean isClosedCaption = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
			util.Validators.checkArgument("Invalid closed caption MIME type provided: ".concat(String.valueOf(mimeType)), isClosedCaption);
			String formatId = format.id;
			// A format without an id falls back to the context's formatId.
			if(formatId == null) {
				captionContext.checkInitialized();
				formatId = captionContext.formatId;
			}
			// The rebuilt format copies only id, MIME type, selection flags, language,
			// accessibility channel and initialization data from the source.
			media.FormatBuilder formatBuilder = new media.FormatBuilder();
			formatBuilder.id = formatId;
			formatBuilder.sampleMimeType = mimeType;
			formatBuilder.selectionFlags = format.selectionFlags;
			formatBuilder.language = format.language;
			formatBuilder.accessibilityChannel = format.accessibilityChannel;
			formatBuilder.initializationData = format.initializationData;
			trackOutput.format(new media.Format(formatBuilder));
			((TrackOutput[]) this.delegate)[i] = trackOutput;
		}
	}

	public final void forwardAnalyticsEvent(int id, Bundle bundle) {
		// The message is built even when verbose logging is off; only the Log.v call is guarded.
		String message = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(id), bundle);
		if(Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
			Log.v("FirebaseCrashlytics", message, null);
		}
		String name = bundle.getString("name");
		// A bundle without a name is logged but not forwarded.
		if (name != null) {
			Bundle params = bundle.getBundle("params");
			// Missing params become an empty Bundle, so the origin lookup works and the listener
			// still gets a non-null Bundle.
			if(params == null)
				params = new Bundle();
			String origin = params.getString("_o");
			// An origin of "clx" routes to the listener in store and any other origin, including
			// none, to delegate. A null listener drops the event.
			db.AnalyticsListener listener = "clx".equals(origin) ? (db.AnalyticsListener) this.store : (db.AnalyticsListener) this.delegate;
			if(listener != null)
				listener.onEvent(params, name);
		}
	}

	/**
	 * Returns the removed trackers in map iteration order, or an empty list when none match.
	 */
	public final List removeByWorkSpecId(String workSpecId) {
		Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
		// Every tracker-map method here locks on store, so reads and writes of delegate never
		// interleave across threads.
		synchronized(this.store) {
			Map map = (Map) this.delegate;
			LinkedHashMap removed = new LinkedHashMap();
			// Matches are gathered into a separate map first, because removing from the map while
			// iterating its entrySet would break the iteration.
			for(Object entry : map.entrySet()) {
				if(Intrinsics.areEqual(((WorkKey) ((Map.Entry) entry).getKey()).workSpecId, workSpecId)) {
					removed.put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
				}
			}
			for(WorkKey workKey : (Set<WorkKey>) removed.keySet()) {
				((Map) this.delegate).remove(workKey);
			}
			Collection wrappers = removed.values();
			return kotlin.collections.CollectionsKt.toList(wrappers);
		}
	}

	public final app.work.WorkTracker getOrCreateTracker(WorkKey id) {
		synchronized(this.store) {
			Map map = (Map) this.delegate;
			Object tracker = map.get(id);
			// The lookup and the insert happen under one lock, so two callers with equal keys get
			// the same tracker.
			if(tracker == null) {
				tracker = new app.work.WorkTracker(id);
				map.put(id, tracker);
			}
			return (app.work.WorkTracker) tracker;
		}
	}

	public final app.work.WorkTracker removeTracker(WorkKey id) {
		Intrinsics.checkNotNullParameter(id, "id");
		synchronized(this.store) {
			// Returns null when no tracker is held for id.
			return (app.work.WorkTracker) ((Map) this.delegate).remove(id);
		}
	}

	public final boolean hasKey(WorkKey id) {
		synchronized(this.store) {
			return ((Map) this.delegate).containsKey(id);
		}
	}

	/**
	 * Caches one result per version in store. On a miss, a cached 0 for any higher version is
	 * reused without calling the checker. For example, with {20:0} cached, version 15 returns 0
	 * and is cached, while with only {10:0} cached it asks the checker in delegate.
	 */
	public final int resolveAvailability(Context context, common.AvailabilityInfo availabilityInfo) {
		Checks.checkNotNull(context);
		Checks.checkNotNull(availabilityInfo);
		int version = availabilityInfo.getVersion();
		SparseIntArray sparseIntArray = (SparseIntArray) this.store;
		// -1 marks a miss.
		int result = sparseIntArray.get(version, -1);
		if(result == -1) {
			result = 0;
			int index = 0;
			while(true) {
				if(index >= sparseIntArray.size()) {
					// No higher version cached with 0 was found, so the checker must decide.
					result = -1;
					break;
				}
				int keyAt = sparseIntArray.keyAt(index);
				if(keyAt > version && sparseIntArray.get(keyAt) == 0) {
					break;
				}
				index++;
			}
			if(result == -1)
				result = ((common.AvailabilityChecker) this.delegate).checkAvailability(context, version);
			sparseIntArray.put(version, result);
		}
		return result;
	}

	public final void notifyFailure(boolean all, Status status) {
		HashMap pendingResults;
		// Each map is copied under its own lock, and the lock is released before iterating, so
		// completions run without holding either lock.
		synchronized((Map) this.store) {
			pendingResults = new HashMap<>((Map) this.store);
		}
		HashMap pendingTasks;
		synchronized((Map) this.delegate) {
			pendingTasks = new HashMap<>((Map) this.delegate);
		}
		for(Map.Entry entry : (Set<Map.Entry>) pendingResults.entrySet()) {
			if(all || (Boolean) entry.getValue()) {
				util.Casts.cast(entry.getKey());
				throw null;
			}
		}
		// When all is false, only entries whose value is true are failed, each with an
		// ApiException wrapping status.
		for(Map.Entry entry : (Set<Map.Entry>) pendingTasks.entrySet()) {
			if(all || (Boolean) entry.getValue()) {
				((tasks.TaskCompletionHelper) entry.getKey()).setException(new ApiException(status));
			}
		}
	}

	@Override
	public final void onDrmKeysLoaded(int windowIndex, MediaPeriodId mediaPeriodId) {
		// Every listener method below follows this path: translate the window and period, drop the
		// event on a null result, or else post a runnable carrying the translated pair to the task
		// queue of the holder in delegate.
		Pair windowAndPeriod = resolveWindowPeriod(windowIndex, mediaPeriodId);
		if (windowAndPeriod != null) {
			media.Dispatcher dispatcher = (media.Dispatcher) ((MediaSourceHolder) this.delegate).dispatcher;
			WindowEventRunnable eventRunnable = new WindowEventRunnable(this, windowAndPeriod, 2);
			// The dispatcher must be a TaskQueue for the post to happen.
			media.TaskQueue taskQueue = (media.TaskQueue) dispatcher;
			taskQueue.post(eventRunnable);
		}
	}

	@Override
	public final void onMediaPeriodReleased(int windowIndex, MediaPeriodId mediaPeriodId) {
		Pair windowAndPeriod = resolveWindowPeriod(windowIndex, mediaPeriodId);
		if(windowAndPeriod != null) {
			media.Dispatcher dispatcher = (media.Dispatcher) ((MediaSourceHolder) this.delegate).dispatcher;
			// Same path as onDrmKeysLoaded, with runnable variant 1.
			WindowEventRunnable eventRunnable = new WindowEventRunnable(this, windowAndPeriod, 1);
			media.TaskQueue taskQueue = (media.TaskQueue) dispatcher;
			taskQueue.post(eventRunnable);
		}
	}

	@Override
	public final void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId) {
		Pair windowAndPeriod = resolveWindowPeriod(windowIndex, mediaPeriodId);
		if(windowAndPeriod != null) {
			media.Dispatcher dispatcher = (media.Dispatcher) ((MediaSourceHolder) this.delegate).dispatcher;
			WindowEventRunnable eventRunnable = new WindowEventRunnable(this, windowAndPeriod, 3);
			media.TaskQueue taskQueue = (media.TaskQueue) dispatcher;
			taskQueue.post(eventRunnable);
		}
	}

	@Override
	public final void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId) {
		Pair windowAndPeriod = resolveWindowPeriod(windowIndex, mediaPeriodId);
		if(windowAndPeriod != null) {
			media.Dispatcher dispatcher = (media.Dispatcher) ((MediaSourceHolder) this.delegate).dispatcher;
			WindowEventRunnable eventRunnable = new WindowEventRunnable(this, windowAndPeriod, 0);
			media.TaskQueue taskQueue = (media.TaskQueue) dispatcher;
			taskQueue.post(eventRunnable);
		}
	}

	@Override
	public final void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		Pair windowAndPeriod = resolveWindowPeriod(windowIndex, mediaPeriodId);
		if(windowAndPeriod != null) {
			media.Dispatcher dispatcher = (media.Dispatcher) ((MediaSourceHolder) this.delegate).dispatcher;
			// Load events carry the load info and media data unchanged; only the window and period
			// are translated.
			LoadEventRunnable eventRunnable = new LoadEventRunnable(this, windowAndPeriod, loadEventInfo, mediaLoadData, 0);
			media.TaskQueue taskQueue = (media.TaskQueue) dispatcher;
			taskQueue.post(eventRunnable);
		}
	}

	@Override
	public final void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		Pair windowAndPeriod = resolveWindowPeriod(windowIndex, mediaPeriodId);
		if (windowAndPeriod != null) {
			media.Dispatcher dispatcher = (media.Dispatcher) ((MediaSourceHolder) this.delegate).dispatcher;
			LoadEventRunnable eventRunnable = new LoadEventRunnable(this, windowAndPeriod, loadEventInfo, mediaLoadData, 1);
			media.TaskQueue taskQueue = (media.TaskQueue) dispatcher;
			taskQueue.post(eventRunnable);
		}
	}

	@Override
	public final void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException exception, boolean wasCanceled) {
		Pair windowAndPeriod = resolveWindowPeriod(windowIndex, mediaPeriodId);
		if(windowAndPeriod != null) {
			media.Dispatcher dispatcher = (media.Dispatcher) ((MediaSourceHolder) this.delegate).dispatcher;
			// The exception and the cancel flag are forwarded as they were received.
			RetryEventRunnable eventRunnable = new RetryEventRunnable(this, windowAndPeriod, loadEventInfo, mediaLoadData, exception, wasCanceled, 0);
			media.TaskQueue taskQueue = (media.TaskQueue) dispatcher;
			taskQueue.post(eventRunnable);
		}
	}

	/**
	 * Shifts windowIndex by the queue's windowIndexOffset, for example offset 3 and window 2 give
	 * 5. A non-null period id is kept only if a queued id shares its windowSequenceNumber. A null
	 * period id passes through as null with the shifted index.
	 */
	public final Pair resolveWindowPeriod(int windowIndex, MediaPeriodId mediaPeriodId) {
		MediaPeriodId resolvedId = null;
		if(mediaPeriodId != null) {
			MediaPeriodQueue mediaPeriodQueue = (MediaPeriodQueue) this.store;
			int index = 0;
			while(true) {
				if(index < mediaPeriodQueue.periodIds.size()) {
					// The first match wins. The copy's periodUid becomes the pair (queue uid,
					// original periodUid), so both uids stay reachable.
					if(((MediaPeriodId) mediaPeriodQueue.periodIds.get(index)).windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
						Object uid = mediaPeriodQueue.uid;
						resolvedId = mediaPeriodId.copyWithPeriodUid(Pair.create(uid, mediaPeriodId.periodUid));
						break;
					}
					index++;
				}
				else
					break;
			}
			// A period not in the queue returns null, which makes the caller drop the event.
			if(resolvedId == null)
				return null;
		}
		return Pair.create(windowIndex + ((MediaPeriodQueue) this.store).windowIndexOffset, resolvedId);
	}

	@Override
	public final void onLoadUpdated(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		Pair windowAndPeriod = resolveWindowPeriod(windowIndex, mediaPeriodId);
		if(windowAndPeriod != null) {
			media.Dispatcher dispatcher = (media.Dispatcher) ((MediaSourceHolder) this.delegate).dispatcher;
			LoadEventRunnable eventRunnable = new LoadEventRunnable(this, windowAndPeriod, loadEventInfo, mediaLoadData, 2);
			media.TaskQueue taskQueue = (media.TaskQueue) dispatcher;
			taskQueue.post(eventRunnable);
		}
	}

	@Override
	public final void onDrmSessionError(int windowIndex, MediaPeriodId mediaPeriodId, Exception exc) {
		Pair windowAndPeriod = resolveWindowPeriod(windowIndex, mediaPeriodId);
		if(windowAndPeriod != null) {
			media.Dispatcher dispatcher = (media.Dispatcher) ((MediaSourceHolder) this.delegate).dispatcher;
			app.dispatch.JobRunnable eventRunnable = new app.dispatch.JobRunnable(this, windowAndPeriod, exc, 2);
			media.TaskQueue taskQueue = (media.TaskQueue) dispatcher;
			taskQueue.post(eventRunnable);
		}
	}

	@Override
	public final void onDrmSessionAcquired(int windowIndex, MediaPeriodId mediaPeriodId, int state) {
		Pair windowAndPeriod = resolveWindowPeriod(windowIndex, mediaPeriodId);
		if(windowAndPeriod != null) {
			media.Dispatcher dispatcher = (media.Dispatcher) ((MediaSourceHolder) this.delegate).dispatcher;
			exoplayer.StateEventRunnable eventRunnable = new exoplayer.StateEventRunnable(this, windowAndPeriod, state, 1);
			media.TaskQueue taskQueue = (media.TaskQueue) dispatcher;
			taskQueue.post(eventRunnable);
		}
	}

	@Override
	public final void onMediaDataChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
		Pair windowAndPeriod = resolveWindowPeriod(windowIndex, mediaPeriodId);
		if(windowAndPeriod != null) {
			media.Dispatcher dispatcher = (media.Dispatcher) ((MediaSourceHolder) this.delegate).dispatcher;
			MediaDataEventRunnable eventRunnable = new MediaDataEventRunnable(this, windowAndPeriod, mediaLoadData, 1);
			media.TaskQueue taskQueue = (media.TaskQueue) dispatcher;
			taskQueue.post(eventRunnable);
		}
	}

	@Override
	public final void onMediaDataReported(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
		Pair windowAndPeriod = resolveWindowPeriod(windowIndex, mediaPeriodId);
		if(windowAndPeriod != null) {
			media.Dispatcher dispatcher = (media.Dispatcher) ((MediaSourceHolder) this.delegate).dispatcher;
			MediaDataEventRunnable eventRunnable = new MediaDataEventRunnable(this, windowAndPeriod, mediaLoadData, 0);
			media.TaskQueue taskQueue = (media.TaskQueue) dispatcher;
			taskQueue.post(eventRunnable);
		}
	}


	public final File getPersistedFile() {
	    // Double-checked locking on this: the inner null check stops two threads from both
	    // building the File.
	    if(((File) this.store) == null) {
	        synchronized(this) {
	            if(((File) this.store) == null) {
	                platform.AppRegistry firebaseApp = (platform.AppRegistry) this.delegate;
	                firebaseApp.ensureActive();
	                // The name joins a fixed prefix, the app's persistence key and .json inside
	                // the app's files directory.
	                this.store = new File(firebaseApp.context.getFilesDir(), "PersistedInstallation." + ((platform.AppRegistry) this.delegate).getPersistenceKey() + ".json");
	            }
	        }
	    }
	    return (File) this.store;
	}

	/**
	 * Writes JSON to a temp file in the same directory, then renames it over the persisted file,
	 * so the target is replaced whole rather than rewritten in place.
	 */
	public final void writePersistedInstallation(installations.PersistedInstallationEntry persistedInstallationEntry) {
	    try {
	        JSONObject json = new JSONObject();
	        json.put("Fid", persistedInstallationEntry.fid);
	        // Status is stored as an enum ordinal, which the reader maps back through values();
	        // reordering that enum would change what stored files mean.
	        json.put("Status", persistedInstallationEntry.status.ordinal());
	        json.put("AuthToken", persistedInstallationEntry.authToken);
	        json.put("RefreshToken", persistedInstallationEntry.refreshToken);
	        json.put("TokenCreationEpochInSecs", persistedInstallationEntry.tokenCreationEpochInSecs);
	        json.put("ExpiresInSecs", persistedInstallationEntry.expiresInSecs);
	        json.put("FisError", persistedInstallationEntry.fisError);
	        platform.AppRegistry firebaseApp = (platform.AppRegistry) this.delegate;
	        firebaseApp.ensureActive();
	        File tmpFile = File.createTempFile("PersistedInstallation", "tmp", firebaseApp.context.getFilesDir());
	        try (FileOutputStream outputStream = new FileOutputStream(tmpFile)) {
	            outputStream.write(json.toString().getBytes("UTF-8"));
	        }
	        // A failed rename becomes an IOException, handled by the same catch as JSON and write
	        // errors.
	        if(tmpFile.renameTo(getPersistedFile())) {
	            return;
	        }
	        throw new IOException("unable to rename the tmpfile to PersistedInstallation");
	    } catch(JSONException | IOException unused) {
	    }
	}

	public final installations.PersistedInstallationEntry readPersistedInstallation() {
	    JSONObject json;
	    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	    byte[] buffer = new byte[16384];
	    // Reads the whole file in 16 KB chunks until read returns a negative count.
	    try (FileInputStream fileInputStream = new FileInputStream(getPersistedFile())) {
	        while(true) {
	            int read = fileInputStream.read(buffer, 0, 16384);
	            if(read < 0) {
	                break;
	            }
	            outputStream.write(buffer, 0, read);
	        }
	        json = new JSONObject(outputStream.toString());
	    } catch(IOException | JSONException unused) {
	        // A missing, unreadable or malformed file becomes an empty object, so every field
	        // below takes its default: null strings, status ordinal 0 and zero times.
	        json = new JSONObject();
	    }
	    String fid = json.optString("Fid", null);
	    int status = json.optInt("Status", 0);
	    String authToken = json.optString("AuthToken", null);
	    String refreshToken = json.optString("RefreshToken", null);
	    long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0);
	    long expiresInSecs = json.optLong("ExpiresInSecs", 0);
	    String fisError = json.optString("FisError", null);
	    PersistedInstallationEntryBuilder builder = new PersistedInstallationEntryBuilder(10);
	    builder.tokenCreationEpochInSecs = 0L;
	    // The builder's defaults of ATTEMPT_MIGRATION and zero times are all overwritten by the
	    // parsed values below.
	    builder.setRegistrationStatus(installations.InstallationStatus.ATTEMPT_MIGRATION);
	    builder.expiresInSecs = 0L;
	    builder.fid = fid;
	    // The stored ordinal indexes values() directly, so a number outside the enum's range
	    // throws ArrayIndexOutOfBoundsException.
	    builder.setRegistrationStatus(installations.InstallationStatus.values()[status]);
	    builder.authToken = authToken;
	    builder.refreshToken = refreshToken;
	    builder.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
	    builder.expiresInSecs = expiresInSecs;
	    builder.fisError = fisError;
	    return builder.build();
	}

	/**
	 * Text is appended normalised; before a block element or br, a single space separates it
	 * from text already gathered, unless that text is blank.
	 */
	@Override
	public final void head(org.jsoup.nodes.Node node, int depth) {
		if (node instanceof org.jsoup.nodes.TextNode) {
			org.jsoup.nodes.TextNode textNode = (org.jsoup.nodes.TextNode) node;
			// false is jsoup's stripLeading argument, so leading whitespace of the text is kept,
			// collapsed.
			StringUtil.appendNormalisedWhitespace((StringBuilder) this.store, textNode.getWholeText(), false);
		}
		else if (node instanceof org.jsoup.nodes.Element) {
			org.jsoup.nodes.Element element = (org.jsoup.nodes.Element) node;
			// The length check avoids turning the buffer into a String while it is still empty.
			if (((StringBuilder) this.store).length() > 0) {
				Tag tag = element.tag();
				if ((tag.isBlock() || tag.getName().equals("br")) && !StringUtil.isBlank(this.store.toString())) {
					((StringBuilder) this.store).append(' ');
				}
			}
		}
	}

	/**
	 * After a block element followed by text, a space keeps the two words apart.
	 */
	@Override
	public final void tail(org.jsoup.nodes.Node node, int depth) {
		if (node instanceof org.jsoup.nodes.Element) {
			org.jsoup.nodes.Element element = (org.jsoup.nodes.Element) node;
			if (element.tag().isBlock()) {
				// Only a following text sibling adds the space here; a following block or br
				// element gets its space from head instead.
				if (node.nextSibling() instanceof org.jsoup.nodes.TextNode && !StringUtil.isBlank(this.store.toString())) {
					((StringBuilder) this.store).append(' ');
				}
			}
		}
	}
}
