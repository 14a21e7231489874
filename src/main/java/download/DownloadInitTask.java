package download;

import android.app.Activity;
import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;
import androidx.emoji2.text.o_2;

import app.support.StorageHelper;
import app.support.WebAssetCrawler;

import ads.UiTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Mode 0 only hands a mode 1 copy of this task to a new single-thread executor, so the storage and
 * pool setup below runs off the caller's thread.
 */
public final class DownloadInitTask implements Runnable {
    public final Activity activity;
    public final ArrayList listeners;
    public final int maxThreads;
    public final int mode;
    public final DownloadSession session;

    public DownloadInitTask(DownloadSession downloadSession, Activity activity, int maxThreads, ArrayList listeners, int mode) {
        this.mode = mode;
        this.session = downloadSession;
        this.activity = activity;
        this.maxThreads = maxThreads;
        this.listeners = listeners;
    }

    @Override
    public final void run() {
        DownloadSession downloadSession = this.session;
        // Any mode other than 0 does the real work.
        switch (mode) {
            case 0:
                ArrayList arrayList = this.listeners;
                downloadSession.getClass();
                ExecutorService initExecutor = Executors.newSingleThreadExecutor();
                initExecutor.execute(new DownloadInitTask(downloadSession, activity, maxThreads, arrayList, 1));
                // Its one task still runs; the thread then ends.
                initExecutor.shutdown();
                break;
            default:
                // Resolves the session path under the granted tree URI, creating missing folders. A
                // folder that cannot be created stops the session, as a cancel does.
                outer: while (true) {
                    DocumentFile folder = null;
                    while (folder == null) {
                        downloadSession.getClass();
                        Random random = StorageHelper.random;
                        for (UriPermission uriPermission : ((Context) activity).getContentResolver()
                                .getPersistedUriPermissions()) {
                            Log.d("Persistable" , uriPermission.getUri().toString());
                        }

                        // The granted tree URI comes from the "uri" key of the default shared
                        // preferences.
                        Uri parse = Uri.parse(((Context) activity).getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName((Context) activity), 0).getString("uri", ""));
                        String trim = downloadSession.path.trim();
                        // A blank path puts downloads directly in the tree root.
                        if (trim.isEmpty()) {
                            folder = DocumentFile.fromTreeUri((Context) activity, parse);
                        } else {
                            // Empty segments from leading or doubled separators are skipped below,
                            // so "a//b" resolves to a then b.
                            String[] split = trim.split(File.separator);
                            DocumentFile node = DocumentFile.fromTreeUri((Context) activity, parse);
                            for (String str : split) {
                                if (!str.isEmpty()) {
                                    DocumentFile child = null;
                                    // Names must match exactly, and the first matching child is
                                    // used.
                                    for (DocumentFile candidate : node.listFiles()) {
                                        if (str.equals(candidate.getName())) {
                                            child = candidate;
                                            break;
                                        }
                                    }
                                    // A plain file with the segment's name is not reused; a
                                    // directory is created instead. A failed create stops the run.
                                    if (child == null || !child.isDirectory()) {
                                        node = node.createDirectory(str);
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
                    // rootFile is assigned before any pool or task exists, so work started below
                    // sees the resolved folder.
                    downloadSession.rootFile = folder;
                    WebAssetCrawler webAssetCrawlerInit3 = this.session.threadPools;
                    int threadCount = this.maxThreads;
                    {
                        webAssetCrawlerInit3.getClass();
                        Log.e("AdvancedLg", "Init: MaxOkHTTP : " + threadCount);
                        webAssetCrawlerInit3.resolver = downloadSession.context.getContentResolver();
                        // At least 4 workers, whatever maxThreads says.
                        webAssetCrawlerInit3.counter = Math.max(4, threadCount);
                        // Core and max sizes are equal and the queue is unbounded, so extra work
                        // waits in the queue and is never rejected. The zero keep-alive has no
                        // effect.
                        webAssetCrawlerInit3.executor =
                                new ThreadPoolExecutor(
                                        webAssetCrawlerInit3.counter,
                                        webAssetCrawlerInit3.counter,
                                        0L,
                                        TimeUnit.MILLISECONDS,
                                        new LinkedBlockingQueue<>()
                                );
                        // Integer division with a floor of 2: 4 or 8 workers give 2, 16 gives 4,
                        // 20 gives 5. The io and probe pools both get this size.
                        int parallelIo = Math.max(2, webAssetCrawlerInit3.counter / 4);
                        webAssetCrawlerInit3.ioExecutor =
                                new ThreadPoolExecutor(
                                        parallelIo,
                                        parallelIo,
                                        0L,
                                        TimeUnit.MILLISECONDS,
                                        new LinkedBlockingQueue<>()
                                );
                        webAssetCrawlerInit3.probeExecutor =
                                new ThreadPoolExecutor(
                                        parallelIo,
                                        parallelIo,
                                        0L,
                                        TimeUnit.MILLISECONDS,
                                        new LinkedBlockingQueue<>()
                                );
                        webAssetCrawlerInit3.config = this.session;
                        webAssetCrawlerInit3.activity = this.session.context;
                        // config and activity are set before this submit, so the task sees them
                        // assigned.
                        webAssetCrawlerInit3.executor.execute(new UiTask(webAssetCrawlerInit3, 8, this.session));
                    }
                    // A copy, so later changes to the caller's list do not affect this run.
                    ArrayList arrayList2 = new ArrayList(this.listeners);
                    WebAssetCrawler webAssetCrawler2 = webAssetCrawlerInit3;
                    ExecutorService startExecutor = Executors.newSingleThreadExecutor();
                    startExecutor.execute(new o_2(webAssetCrawler2, arrayList2, this.session, 12));
                    startExecutor.shutdown();
                    // Ends the outer loop after its one pass.
                    break;
                }
        }
    }
}
