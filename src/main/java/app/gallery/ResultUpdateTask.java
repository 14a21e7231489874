/*
 * Applies scan results in one of two modes, chosen by the order of constructor arguments. Mode 0
 * sets up the viewer's fragments from the image and video maps. Mode 1 writes the two map sizes
 * into the menu item titles.
 */
package app.gallery;

import android.widget.PopupMenu;

import com.dradaza.browser.LocalWebsiteViewer.LocalImageAndVideo.LocalImageAndVideoViewer;
import com.dradaza.browser.R;

import java.util.HashMap;

public final class ResultUpdateTask implements Runnable {
    public final int mode;
    public final LocalImageAndVideoViewer viewer;
    public final HashMap imageMap;
    public final HashMap videoMap;
    public final PopupMenu menu;

    /**
     * Passing the menu second selects mode 1; passing it last, as FileCheckTask does, selects mode
     * 0.
     */
    public ResultUpdateTask(LocalImageAndVideoViewer viewer, PopupMenu menu, HashMap imageMap, HashMap videoMap) {
        this.mode = 1;
        this.viewer = viewer;
        this.menu = menu;
        this.imageMap = imageMap;
        this.videoMap = videoMap;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                LocalImageAndVideoViewer.initializeFragments(viewer, menu, imageMap, videoMap);
                break;
            default:
                // With 5 images the title becomes the view_images string followed by " (5)".
                menu.getMenu().findItem(R.id.view_images)
                        .setTitle(viewer.getString(R.string.view_images)
                                        + " (" + imageMap.size()+ ")");
                menu.getMenu().findItem(R.id.view_videos)
                        .setTitle(viewer.getString(R.string.view_videos)
                                        + " (" + videoMap.size()+ ")");
                break;
        }
    }

    public ResultUpdateTask(LocalImageAndVideoViewer viewer, HashMap imageMap, HashMap videoMap, PopupMenu menu) {
        this.mode = 0;
        this.viewer = viewer;
        this.imageMap = imageMap;
        this.videoMap = videoMap;
        this.menu = menu;
    }
}
