/*
 * Starts a download session in two stages. Mode 0 hands a mode-1 copy of this task to a new
 * single-thread executor, so the work leaves the calling thread. Any other mode resolves the
 * session's target folder under the tree URI saved as "uri" in the default shared preferences,
 * creating missing folders, and stores it as the session root. It then gives the session's crawler
 * a content resolver and three fixed-size thread pools, and queues a UiTask on the main pool.
 * Last, it hands a copy of the requested URLs to a JobRunnable on another single-thread executor.
 */
package download;

import android.app.Activity;
import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;
import app.dispatch.JobRunnable;

import app.support.WebAssetCrawler;

import ads.UiTask;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DownloadInitTask implements Runnable {
    public final Activity activity;
    /**
     * Raw list of URLs to fetch; the default branch copies it before passing it on.
     */
    public final ArrayList requestedUrls;
    /**
     * Requested worker count; the crawler's main pool uses at least 4 threads, so 0 or a negative
     * value also gives 4.
     */
    public final int maxThreads;
    /**
     * 0 moves the real work to a background thread; any other value does that work on the current
     * thread.
     */
    public final int mode;
    public final DownloadSession session;

    public DownloadInitTask(DownloadSession session, Activity activity, int maxThreads, ArrayList requestedUrls, int mode) {
        this.mode = mode;
        this.session = session;
        this.activity = activity;
        this.maxThreads = maxThreads;
        this.requestedUrls = requestedUrls;
    }

    @Override
    public final void run() {
        DownloadSession downloadSession = this.session;
        switch (mode) {
            case 0:
                downloadSession.getClass();
                ExecutorService initExecutor = Executors.newSingleThreadExecutor();
                // The copy carries mode 1, so it takes the default branch and does not reschedule
                // itself again.
                initExecutor.execute(new DownloadInitTask(downloadSession, activity, maxThreads, requestedUrls, 1));
                // Its one task still runs; the thread then ends.
                initExecutor.shutdown();
                break;
            default:
                // Resolves the session path under the granted tree URI, creating missing folders. A
                // folder that cannot be created stops the session, as a cancel does.
                outer: while (true) {
                    DocumentFile folder = null;
                    // If the tree lookup yields null, the whole lookup runs again, including the
                    // preferences read.
                    while (folder == null) {
                        downloadSession.getClass();
                        // Only logs each persisted permission's URI; nothing here affects the
                        // result.
                        for (UriPermission uriPermission : activity.getContentResolver()
                                .getPersistedUriPermissions()) {
                            Log.d("Persistable" , uriPermission.getUri().toString());
                        }

                        Uri treeUri = Uri.parse(activity.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(activity), Context.MODE_PRIVATE).getString("uri", ""));
                        String path = downloadSession.path.trim();
                        // A blank or whitespace-only path targets the tree root itself.
                        if (path.isEmpty()) {
                            folder = DocumentFile.fromTreeUri(activity, treeUri);
                        } else {
                            // Splits on the platform separator, "/" on Android; empty pieces from
                            // leading, trailing or doubled separators are skipped below, so
                            // "a//b/" visits only a and b.
                            String[] segments = path.split(File.separator);
                            DocumentFile node = DocumentFile.fromTreeUri(activity, treeUri);
                            for (String segment : segments) {
                                if (!segment.isEmpty()) {
                                    DocumentFile child = null;
                                    // Linear scan of the current folder's children for an exact,
                                    // case-sensitive name; the first match wins.
                                    for (DocumentFile candidate : node.listFiles()) {
                                        if (segment.equals(candidate.getName())) {
                                            child = candidate;
                                            break;
                                        }
                                    }
                                    // A plain file with the segment's name is not reused; a
                                    // directory is created instead. A failed create stops the run.
                                    if (child == null || !child.isDirectory()) {
                                        node = node.createDirectory(segment);
                                        if (node == null) {
                                            downloadSession.setPaused(true);
                                            return;
                                        }
                                    } else {
                                        node = child;
                                    }
                                }
                            }
                            folder = node;
                        }
                    }
                    // Set on the session before the crawler is set up, so the tasks queued below
                    // can reach it.
                    downloadSession.rootFile = folder;
                    WebAssetCrawler crawler = this.session.crawler;
                    int threadCount = this.maxThreads;
                    {
                        crawler.getClass();
                        Log.e("AdvancedLg", "Init: MaxOkHTTP : " + threadCount);
                        crawler.resolver = downloadSession.context.getContentResolver();
                        // At least 4 workers: maxThreads 2 gives 4, 16 gives 16.
                        crawler.workerCount = Math.max(4, threadCount);
                        // Core size equals max size and the queue is unbounded, so extra tasks
                        // wait in the queue rather than starting threads or being rejected.
                        crawler.executor =
                                new ThreadPoolExecutor(
                                        crawler.workerCount,
                                        crawler.workerCount,
                                        0L,
                                        TimeUnit.MILLISECONDS,
                                        new LinkedBlockingQueue<>()
                                );
                        // A quarter of the workers, at least 2: 4 or 8 workers give 2, 16 give 4,
                        // 20 give 5 by integer division.
                        int parallelIo = Math.max(2, crawler.workerCount / 4);
                        crawler.ioExecutor =
                                new ThreadPoolExecutor(
                                        parallelIo,
                                        parallelIo,
                                        0L,
                                        TimeUnit.MILLISECONDS,
                                        new LinkedBlockingQueue<>()
                                );
                        // A separate pool of the same size, so probe tasks do not queue behind IO
                        // tasks.
                        crawler.probeExecutor =
                                new ThreadPoolExecutor(
                                        parallelIo,
                                        parallelIo,
                                        0L,
                                        TimeUnit.MILLISECONDS,
                                        new LinkedBlockingQueue<>()
                                );
                        // The crawler keeps back-references to the session and to the session's
                        // activity.
                        crawler.config = this.session;
                        crawler.activity = this.session.context;
                        crawler.executor.execute(new UiTask(crawler, 8, this.session));
                    }
                    // The job gets its own copy, not the caller's list.
                    ArrayList urls = new ArrayList(this.requestedUrls);
                    ExecutorService startExecutor = Executors.newSingleThreadExecutor();
                    // The crawl job starts on its own thread rather than on one of the crawler's
                    // pools; 12 is passed through unchanged.
                    startExecutor.execute(new JobRunnable(crawler, urls, this.session, 12));
                    startExecutor.shutdown();
                    // Ends the outer loop after its one pass.
                    break;
                }
        }
    }
}
