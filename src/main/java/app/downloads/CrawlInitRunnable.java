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

/**
 * Mode 0 shows an interstitial and passes a mode 1 copy to run afterwards. Any other mode performs
 * the crawl setup.
 */
public final class CrawlInitRunnable implements Runnable {

    public final int mode;
    public final CreateDownloadFragment fragment;
    public final String url;
    public final int maxThreads;

    public CrawlInitRunnable(final CreateDownloadFragment fragment, final String cleanUrl, final int maxThread, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.url = cleanUrl;
        this.maxThreads = maxThread;
    }

    @Override
    public void run() {
        switch (mode) {
            default: {
                DownloadSession session = fragment.getSession();
                {
                    String title = fragment.titleInput.getText().toString();
                    FragmentActivity context = fragment.requireActivity();
                    ArrayList headers = fragment.entries;
                    session.subject = url;
                    // Sends a report labelled as no error, carrying the start URL.
                    ErrorReporter.getInstance().reportError(new Exception("No Error : Init URLProfile_Advanced : " + url));

                    // Clears the previous run's state before the new record is created.
                    session.finished = false;
                    session.setPaused(false);
                    DownloadTracker tracker = session.tracker;
                    tracker.pendingItems.clear();
                    tracker.updatedUrls.clear();
                    tracker.removedReasons.clear();
                    tracker.indexByUrl.clear();
                    session.context = context;
                    try {
                        // If the URL has no readable host, folderName is "Website", as the path
                        // below is.
                        session.folderName = new URL(url).getHost();
                    } catch (Exception ignored) {
                        session.folderName = "Website";
                    }
                    Log.d(DownloadSession.class.getSimpleName(), "MaxSameHostDepth :: " + session.step);
                    Log.d(DownloadSession.class.getSimpleName(), "MaxExternalHostDepth : " + session.startIndex);
                    String host;
                    try {
                        host = new URL(url).getHost();
                    } catch (final Exception e1) {
                        host = "Website";
                    }
                    // For example, host "h" gives "/OfflineBrowser/h/<millis>/", so repeat
                    // downloads of one site get separate folders.
                    session.path = (File.separator + "OfflineBrowser" + File.separator + host + File.separator + System.currentTimeMillis() + File.separator);

                    // The id, the timestamp and the path read the clock separately and may differ
                    // by a few milliseconds.
                    String currentDownloadUrlProfileID = String.valueOf(System.currentTimeMillis());
                    session.database = new StoredDocument(currentDownloadUrlProfileID);

                    session.database.put(currentDownloadUrlProfileID, "__id");
                    session.database.put(title, "_title");
                    session.database.put(System.currentTimeMillis(), "_timestamp");
                    session.database.put(session.subject, "_initialURL");
                    session.database.put(session.folderName, "_parentHost");
                    session.database.put(0, "_fileCount");
                    session.database.put(0.0F, "_folderSize");
                    session.database.put(new Date(), "_date");
                    session.database.put("WEBSITE", "_downloadType");
                    String path = session.path;
                    for (DownloadListener pendingDownloadListener : session.tracker.listeners) {
                        pendingDownloadListener.onError(path);
                    }

                    session.threadPools = new WebAssetCrawler();

                    int finalMaxThread = this.maxThreads;

                    // new Handler() needs a Looper on the calling thread. Initialisation starts
                    // 1000 ms later with the thread count worked out earlier.
                    new Handler().postDelayed(new DownloadInitTask(session, context, finalMaxThread, headers, 0), 1000L);
                    Bundle bundle = new Bundle();
                    bundle.putString("origin", session.subject);
                    FirebaseAnalytics.getInstance(context).logEvent("level_start", bundle);
                }
                break;
            }
            case 0: {
                InterstitialAds.showInterstitial(fragment.requireActivity(), new CrawlInitRunnable(fragment, url, maxThreads, 1));
                break;
            }
        }
    }
}
