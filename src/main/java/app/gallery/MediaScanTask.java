/*
 * Waits two seconds, then takes the media library's current key list and submits one FileCheckTask
 * per key to the executor. All tasks share the image map, the video map and one new counter, and
 * the counter is how the last task to finish knows it is last.
 */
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

public final class MediaScanTask implements Runnable {
    public final LocalImageAndVideoViewer viewer;
    public final ExecutorService executor;
    public final HashMap imageMap;
    public final HashMap videoMap;
    public final StoredDocument mediaLibrary;
    public final LinearProgressIndicator indicator;
    public final PopupMenu menu;

    public MediaScanTask(LocalImageAndVideoViewer viewer, StoredDocument mediaLibrary, ExecutorService executor, HashMap imageMap, HashMap videoMap, LinearProgressIndicator indicator, PopupMenu menu) {
        this.viewer = viewer;
        this.mediaLibrary = mediaLibrary;
        this.executor = executor;
        this.imageMap = imageMap;
        this.videoMap = videoMap;
        this.indicator = indicator;
        this.menu = menu;
    }

    @Override
    public final void run() {
        try {
            // The pause comes before the key list is read; an interrupt only ends the wait early.
            Thread.sleep(2000L);
        } catch (InterruptedException ignored) {
        }

        // A new counter for each run, so each scan counts from zero against its own list size.
        AtomicInteger fileNameCheckFinishCount = new AtomicInteger();
        SiteRecord keyIndex = mediaLibrary.getKeyIndex();
        ArrayList documentKeys;
        int index = 0;

        // keyList() is called while holding keyIndex.lock. Every task then indexes the list
        // returned here.
        synchronized (keyIndex.lock) {
            documentKeys = keyIndex.store.keyList();
        }
        // An empty key list submits no task, so no progress or result update is posted.
        while (index < documentKeys.size()) {

            FileCheckTask fileCheckTask =
                    new FileCheckTask(viewer, documentKeys, index,
                            mediaLibrary, imageMap, videoMap,
                            fileNameCheckFinishCount,
                            indicator, menu);
            executor.submit(fileCheckTask);
            index++;
        }
    }
}
