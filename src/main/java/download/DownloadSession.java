/*
 * Holds the settings and shared state of one download: crawl limits, timeouts, the target folder,
 * the crawler and the tracker. The constructor builds the tracker with a back-reference to this
 * session. It also creates an empty extras map, an active-thread counter and a document store that
 * is used as a lock. Pausing notifies every registered listener through onAbort; resuming notifies
 * nobody.
 */
package download;

import android.app.Activity;

import androidx.documentfile.provider.DocumentFile;

import app.support.WebAssetCrawler;

import storage.StoredDocument;

import app.model.DocumentStore;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadSession {
    public Activity context;
    public String startUrl;
    public String path;
    public DocumentFile rootFile;
    public String parentHost ;
    public int maxExternalHostDepth = 0 , maxSameHostDepth =1  ;
    public int maxLinksPerSite = 500, maxLinksPerPage = 100;
    public StoredDocument document;
    public int timeout = 120 , mediaTimeout = 300 ;
    public boolean paused = false , downloadImages = true , regexScan ;
    public WebAssetCrawler crawler;
    public final DownloadTracker tracker;
    public Map extras;
    public final AtomicInteger activeThreads;
    public boolean finished = false;
    public boolean skipExternalLinks = false;
    public final DocumentStore lock;

    // --- Initialization ---
    public DownloadSession() {
        extras = new HashMap<String, String>();
        tracker = new DownloadTracker(this);
        activeThreads = new AtomicInteger();
        lock = new DocumentStore();
    }
    public final void setPaused(boolean paused) {
        // Each call with true notifies again, even if the session is already paused.
        this.paused = paused;
        if(paused){
            for (DownloadListener listener : tracker.listeners){
                listener.onAbort();
            }
        }
    }
}
