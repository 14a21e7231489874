/*
 * Checks one stored document key, picked by index from the shared key list, and sorts its Uri into
 * the image map, the video map, both or neither, judged by its display name. Many of these tasks
 * share the two maps and one counter. Each task posts a progress update to the UI thread. The task
 * whose increment brings the counter to the list size posts the step that builds the fragments
 * from the filled maps.
 */
package app.gallery;

import android.net.Uri;
import android.util.Log;
import android.widget.PopupMenu;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dradaza.browser.LocalWebsiteViewer.LocalImageAndVideo.LocalImageAndVideoViewer;

import app.model.DocumentStore;
import app.support.WebAssetCrawler;
import app.tasks.ProgressUpdateTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import storage.StoredDocument;

public final class FileCheckTask implements Runnable {
    public final LocalImageAndVideoViewer viewer;
    public final List paths;
    public final int index;
    public final StoredDocument mediaLibrary;
    public final HashMap imageMap;
    public final HashMap videoMap;
    public final AtomicInteger counter;
    public final LinearProgressIndicator indicator;
    public final PopupMenu menu;

    public FileCheckTask(LocalImageAndVideoViewer viewer, ArrayList paths, int index, StoredDocument mediaLibrary, HashMap imageMap, HashMap videoMap, AtomicInteger counter, LinearProgressIndicator indicator, PopupMenu menu) {
        this.viewer = viewer;
        this.paths = paths;
        this.index = index;
        this.mediaLibrary = mediaLibrary;
        this.imageMap = imageMap;
        this.videoMap = videoMap;
        this.counter = counter;
        this.indicator = indicator;
        this.menu = menu;
    }

    @Override
    public final void run() {
        Object path = paths.get(index);
        // Reserved keys are skipped but still counted below, so the counter can still reach
        // paths.size().
        if (!DocumentStore.RESERVED_KEYS.contains(path)) {
            Uri uri = Uri.parse(mediaLibrary.getUriString((String) path));
            String fullName = LocalImageAndVideoViewer.getDisplayName(viewer, uri);

            // The svg and gif test is made on the key, not on the display name, and keeps those
            // keys out of the image map only.
            if (WebAssetCrawler.isImageUrl(fullName) && !((String) path).endsWith("svg") && !((String) path).endsWith("gif")) {
                imageMap.put(path, uri);
            }

            if (WebAssetCrawler.isMediaUrl(fullName)) {
                videoMap.put(path, uri);
            }
        }

        // The percentage uses the count before this task's increment. With 4 keys run one after
        // another, the posted values are 0, 25, 50 and 75.
        viewer.runOnUiThread(new ProgressUpdateTask(indicator, counter.get() * 100 / paths.size(), 3));

        // Each task increments once, so only the increment that reaches paths.size() posts the
        // result task; every earlier one only logs.
        if (counter.incrementAndGet() >= paths.size()) {
            Log.d("LocalImageAndVideoViewer", "Complete filename count : " + counter.get() + "\n" +
                    "FinalI : " + index + "\n" + "DocumentKey : " + paths.size());
            viewer.runOnUiThread(new ResultUpdateTask(viewer, imageMap, videoMap, menu));
        } else {
            Log.d("LocalImageAndVideoViewer", "Pending filename count : " + index);
        }
    }
}
