/*
 * Starts a website crawl for the URL from the download form, in two steps chosen by mode. Mode 0
 * shows an interstitial ad and hands the ad helper a copy of this runnable with mode 1. Every
 * other mode resets the fragment's DownloadSession, sets its host, save path and StoredDocument
 * metadata, and posts a DownloadInitTask to run one second later. The fields are fixed at
 * construction, so the copy carries the same fragment, URL and thread limit.
 */
package app.downloads;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.support.WebAssetCrawler;
import download.DownloadSession;
import download.DownloadTracker;
import download.DownloadListener;
import download.DownloadInitTask;
import ads.InterstitialAds;
import crash.ErrorReporter;
import storage.StoredDocument;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

public final class CrawlInitRunnable implements Runnable {

    /**
     * 0 shows the ad first; any other value starts the crawl at once.
     */
    public final int mode;
    public final CreateDownloadFragment fragment;
    public final String url;
    public final int maxThreads;

    public CrawlInitRunnable(final CreateDownloadFragment fragment, final String url, final int maxThreads, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.url = url;
        this.maxThreads = maxThreads;
    }

    @Override
    public void run() {
        switch (mode) {
            // Every mode other than 0 lands here, including the 1 that case 0 passes on.
            default: {
                DownloadSession session = fragment.getSession();
                {
                    String title = fragment.titleInput.getText().toString();
                    FragmentActivity context = fragment.requireActivity();
                    ArrayList requestedUrls = fragment.requestedUrls;
                    session.startUrl = url;
                    ErrorReporter.getInstance().reportError(new Exception("No Error : Init URLProfile_Advanced : " + url));

                    session.finished = false;
                    session.setPaused(false);
                    DownloadTracker tracker = session.tracker;
                    // The tracker's queues and indexes are cleared so nothing from an earlier
                    // crawl in this session carries over.
                    tracker.pendingItems.clear();
                    tracker.updatedUrls.clear();
                    tracker.removedReasons.clear();
                    tracker.indexByUrl.clear();
                    session.context = context;
                    try {
                        // If the URL has no readable host, parentHost is "Website", as the path
                        // below is.
                        session.parentHost = new URL(url).getHost();
                    } catch (Exception ignored) {
                        session.parentHost = "Website";
                    }
                    Log.d(DownloadSession.class.getSimpleName(), "MaxSameHostDepth :: " + session.maxSameHostDepth);
                    Log.d(DownloadSession.class.getSimpleName(), "MaxExternalHostDepth : " + session.maxExternalHostDepth);
                    String host;
                    try {
                        host = new URL(url).getHost();
                    } catch (final Exception e) {
                        host = "Website";
                    }
                    session.path = (File.separator + "OfflineBrowser" + File.separator + host + File.separator + System.currentTimeMillis() + File.separator);

                    // The id, the _timestamp value and the folder name each read the clock
                    // separately, so they can differ by a few milliseconds.
                    String documentId = String.valueOf(System.currentTimeMillis());
                    session.document = new StoredDocument(documentId);

                    session.document.put(documentId, "__id");
                    session.document.put(title, "_title");
                    session.document.put(System.currentTimeMillis(), "_timestamp");
                    session.document.put(session.startUrl, "_initialURL");
                    session.document.put(session.parentHost, "_parentHost");
                    session.document.put(0, "_fileCount");
                    session.document.put(0.0F, "_folderSize");
                    session.document.put(new Date(), "_date");
                    session.document.put("WEBSITE", "_downloadType");
                    String path = session.path;
                    // Each registered listener is handed the new save path through onError.
                    for (DownloadListener listener : session.tracker.listeners) {
                        listener.onError(path);
                    }

                    session.crawler = new WebAssetCrawler();

                    // new Handler() binds to the calling thread's Looper, so run must be called on
                    // a thread that has one. The init task starts about 1000 ms later and receives
                    // the requested URL list and the thread limit.
                    new Handler().postDelayed(new DownloadInitTask(session, context, maxThreads, requestedUrls, 0), 1000L);
                    Bundle bundle = new Bundle();
                    bundle.putString("origin", session.startUrl);
                    FirebaseAnalytics.getInstance(context).logEvent("level_start", bundle);
                }
                break;
            }
            case 0: {
                // The ad helper receives a mode-1 copy of this runnable; the crawl itself starts
                // only when that copy's run is called.
                InterstitialAds.showInterstitial(fragment.requireActivity(), new CrawlInitRunnable(fragment, url, maxThreads, 1));
                break;
            }
        }
    }
}
