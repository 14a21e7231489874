package app.gallery;

import android.widget.PopupMenu;

import com.dradaza.browser.LocalWebsiteViewer.LocalImageAndVideo.LocalImageAndVideoViewer;
import com.dradaza.browser.R;

import java.util.HashMap;

/**
 * Runs on the UI thread. The mode depends on which constructor built it.
 */
public final class ResultUpdateTask implements Runnable {
    public final int mode;
    public final LocalImageAndVideoViewer viewer;
    public final HashMap imageMap;
    public final HashMap videoMap;
    public final PopupMenu menu;

    /**
     * Argument order (viewer, menu, maps) gives mode 1, which retitles the menu items with their
     * counts.
     */
    public ResultUpdateTask(LocalImageAndVideoViewer viewer1, PopupMenu menu1, HashMap imageMap1, HashMap videoMap1) {
        mode = 1;
        viewer = viewer1;
        menu = menu1;
        imageMap = imageMap1;
        videoMap = videoMap1;
    }

    @Override
    public final void run() {
        int i = mode;
        HashMap imageMap1 = imageMap;
        LocalImageAndVideoViewer a1 = viewer;
        PopupMenu pm1 = menu;
        HashMap videoMap1 = videoMap;

        switch (i) {
            case 0:
                LocalImageAndVideoViewer.initializeFragments(a1, pm1, imageMap1, videoMap1);
                break;
            default:
                int i2 = LocalImageAndVideoViewer.DEFAULT_VALUE;
                // The title is the label followed by the count in brackets; 12 images gives
                // "<label> (12)".
                pm1.getMenu().findItem(R.id.view_images)
                        .setTitle(String.valueOf(a1.getString(R.string.view_images)
                                        + " (" + imageMap1.size()+ ")"));
                pm1.getMenu().findItem(R.id.view_videos)
                        .setTitle(String.valueOf(a1.getString(R.string.view_videos)
                                        + " (" + videoMap1.size()+ ")"));
                break;
        }
    }

    /**
     * Argument order (viewer, maps, menu) gives mode 0, which calls initializeFragments.
     */
    public ResultUpdateTask(LocalImageAndVideoViewer viewer1, HashMap imageMap1, HashMap videoMap1, PopupMenu menu1) {
        mode = 0;
        viewer = viewer1;
        imageMap = imageMap1;
        videoMap = videoMap1;
        menu = menu1;
    }
}
