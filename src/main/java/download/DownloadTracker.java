/*
 * Tracks per-URL progress of a download session and tells its listeners. indexByUrl gives each
 * URL's list position, and pendingItems holds the items. updatedUrls holds finished keys, and
 * removedReasons holds dropped URLs with their reasons. Saving writes the item's URI-to-URL pair
 * into the session document and stores it in the database under the session lock, retrying on
 * failure; removing records a reason. When an index is found, both notify listeners with that
 * index and then check whether the session is finished.
 */
package download;

import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;

import com.couchbase.lite.CouchbaseLiteException;

import storage.LocalDatabase;

import crash.ErrorReporter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadTracker implements Serializable {

    public final HashMap<String, String> removedReasons;
    public final ConcurrentHashMap indexByUrl ;
    public final ConcurrentHashMap<String , DownloadItem> pendingItems;
    public final DownloadSession session;
    public final HashSet<String> updatedUrls;
    public final ArrayList<DownloadListener> listeners ;

    public DownloadTracker(DownloadSession session) {
        this.session = session;
        this.indexByUrl = new ConcurrentHashMap<String , Integer>();
        this.pendingItems = new ConcurrentHashMap<String , DownloadItem>();
        this.listeners = new ArrayList<>();
        this.updatedUrls = new HashSet<>();
        this.removedReasons = new HashMap<>();
    }

    public void checkForDownloadComplete() {
        // Done when pending minus updated minus removed is zero or less, the crawler queue is
        // empty and at most one thread is active; 10 pending, 7 updated and 3 removed gives 0. The
        // single & still evaluates both sides.
        boolean complete = pendingItems.size() - updatedUrls.size() - removedReasons.size() <= 0 && session.crawler.pendingQueue.size() <= 0 & session.activeThreads.get() <= 1;
        if (complete) {
            // No guard prevents repeats: each later call that finds the same state fires
            // onComplete again.
            session.finished = true;
            for (DownloadListener listener : listeners){
                // The count simplifies to updatedUrls.size(): with 10, 7 and 3, 10 - 3 - ((10 - 7)
                // - 3) = 7.
                listener.onComplete(pendingItems.size() - removedReasons.size() - ((pendingItems.size() - updatedUrls.size()) - removedReasons.size()), removedReasons);
            }
            Log.d("checkForDownloadComplete" , "Finished");
        }
        Log.d("checkForDownloadComplete" , "Incomplete Pending Count : " + (pendingItems.size() - updatedUrls.size() - removedReasons.size()+ "\nActive Thread Count : " + session.activeThreads.get() + "\nAwaiting Execution : " + session.crawler.pendingQueue.size() ));
    }

    /**
     * Checks whether a URL is already tracked or was removed.
     */
    public boolean isKnownUrl(String url) {
        // Checks the exact URL and the URLUtil.guessUrl form as index keys; removal is checked
        // only by the exact URL.
        return indexByUrl.containsKey(url)
                || indexByUrl.containsKey(URLUtil.guessUrl(url)) || removedReasons.containsKey(url);
    }

    public void notifyListeners(String url, DownloadItem item, ChangeType type, int index, DownloadTracker tracker) {
        for (DownloadListener listener : listeners) {
            listener.onChange(url, type, index , removedReasons);
        }
    }
    public void markRemoved(String url,DownloadItem item,String reason) {
        Log.e("Removed" , "URL : " + url + "\nReason : "+ reason);
        removedReasons.put(url, reason);
        // Tries the given URL, then the item's own URL, then the guessed form; the first
        // non-negative hit is kept, otherwise -1.
        Integer current = (Integer) indexByUrl.getOrDefault(url, -1);
        current = current != null && current >= 0 ? current : (Integer) indexByUrl.getOrDefault(item.url, -1);
        current = current != null && current >= 0 ? current : (Integer) indexByUrl.getOrDefault(URLUtil.guessUrl(url), -1);
        Log.e("Removed 1" , "Index : " + current + "URL : " + url + "\nReason : "+ reason);
        // A null complete marks removal, as distinct from false (pending) and true (saved).
        item.complete = null;
        item.uri = null;
        // replace changes only an existing key; a URL not already in pendingItems is not added.
        pendingItems.replace(url , item);
        // Without an index, listeners are not told and completion is not rechecked, though the
        // reason stays recorded.
        if(current >= 0) {
            Log.e("Removed 2" , "URL : " + url + "\nReason : "+ reason);
            notifyListeners(url, item, ChangeType.REMOVED, current , this);
            checkForDownloadComplete();
        }else{
            Log.e("Removed 2 Error" , "URL : " + url + "\nReason : "+ reason) ;
        }
    }

    public void updateItem(String key, DownloadItem item, Uri uri, int retryCount) throws Exception {
        // Unlike removal, the item's URL is tried before the key, then the guessed form of the
        // key.
        Integer current = (Integer) indexByUrl.getOrDefault(item.url,-1);
        current = current != null && current >= 0 ? current : (Integer) indexByUrl.getOrDefault(key, -1);
        current = current != null && current >= 0 ? current : (Integer) indexByUrl.getOrDefault(URLUtil.guessUrl(key), -1);
        Log.d("ObservableMapHandlerUpdate" , "mValue Size : " + pendingItems.size() + "\nIndex : " + current + "\nKey : " + key);
        // The completion check still runs before the throw.
        if (current < 0) {
            checkForDownloadComplete();
            Log.e(DownloadSession.class.getSimpleName(), "Couldn;t find index of : " + key +"\nValue URL : " + item.url);
            throw new Exception("Couldn't find index");
        }
        item.complete = true;
        item.uri = uri;
        pendingItems.replace(key, item);
        try {
            // Records the saved URI mapped to its source URL in the session document before the
            // save.
            session.document.putString(item.uri.toString(), item.url);
            // Saves are serialized on the session's document store, which also supplies the
            // database.
            synchronized (session.lock){
                LocalDatabase store = session.lock.database;
                try {
                    store.save(session.document, false);
                } catch (CouchbaseLiteException e) {
                    // Errors accepted by CouchbaseLiteException.isConflict are swallowed, and the
                    // key still counts as updated.
                    if (!CouchbaseLiteException.isConflict(e)) {
                        throw e;
                    }
                }
                // A key counts as updated only after the save succeeds or hits a conflict.
                updatedUrls.add(key);
            }
        } catch (Exception e) {
            // retryCount counts earlier attempts: a call with 0 that keeps failing retries with 1,
            // 2 and 3, and the call with 3 reports and throws, four tries in all.
            if (retryCount > 2){
                ErrorReporter.getInstance().report(e);
                throw new Exception("Error while updating database");

            }
            // Waits 50 ms before retrying; a failure in the retry propagates out of this call too.
            Thread.sleep(50L);
            updateItem(key, item, uri, retryCount + 1);
            e.printStackTrace();
            // The retry has told the listeners and rechecked completion.
            return;
        }
        notifyListeners(key, item, ChangeType.UPDATED, current, this);
        checkForDownloadComplete();

    }
}
