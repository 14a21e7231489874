package app.gallery;

import android.widget.PopupMenu;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dradaza.browser.LocalWebsiteViewer.LocalImageAndVideo.LocalImageAndVideoViewer;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import records.SiteRecord;
import storage.StoredDocument;

/**
 * Waits two seconds, reads the key list while holding the index lock, then submits one
 * FileCheckTask per key to the executor.
 */
public final class MediaScanTask implements Runnable {
    public final LocalImageAndVideoViewer viewer;
    public final ExecutorService executor;
    public final HashMap imageMap;
    public final HashMap videoMap;
    public final StoredDocument mediaLibrary;
    public final LinearProgressIndicator indicator;
    public final PopupMenu menu;

    public MediaScanTask(LocalImageAndVideoViewer viewer1, StoredDocument mediaLibrary1, ExecutorService executor1, HashMap imageMap1, HashMap videoMap1, LinearProgressIndicator indicator1, PopupMenu menu1) {
        viewer = viewer1;
        mediaLibrary = mediaLibrary1;
        executor = executor1;
        imageMap = imageMap1;
        videoMap = videoMap1;
        indicator = indicator1;
        menu = menu1;
    }

    @Override
    public final void run() {
        HashMap imageMap1 = imageMap;
        HashMap videoMap1 = videoMap;
        LinearProgressIndicator indicator1 = indicator;
        PopupMenu mpn = menu;

        int i = LocalImageAndVideoViewer.DEFAULT_VALUE;
        LocalImageAndVideoViewer a = viewer;
        try {
            // An interrupt only ends the wait early; the scan still runs.
            Thread.sleep(2000L);
        } catch (InterruptedException ignored) {
        }

        // All tasks share this counter so that the last one to finish posts the result. With an
        // empty key list no task is submitted, so no result is posted.
        AtomicInteger fileNameCheckFinishCount = new AtomicInteger();
        StoredDocument ul = mediaLibrary;

        SiteRecord mp = ul.getKeyIndex();
        ArrayList documentKey;
        int i2 = 0;

        // keyList() is called while holding mp.lock. Every task then indexes the list returned
        // here.
        synchronized (mp.lock) {
            documentKey = mp.store.keyList();
        }
        while (i2 < documentKey.size()) {

            FileCheckTask fileCheckTask =
                    new FileCheckTask(a, documentKey, i2,
                            ul, imageMap1, videoMap1,
                            fileNameCheckFinishCount,
                            indicator1, mpn);
            executor.submit(fileCheckTask);
            i2++;
        }
    }
}
