/*
 * Mode 0 posts a mode 1 copy of itself to the viewer's UI thread. Any other mode shows an
 * interstitial ad and creates a banner ad loader on the banner layout.
 */
package app.gallery;

import com.dradaza.browser.LocalWebsiteViewer.LocalImageAndVideo.LocalImageAndVideoViewer;
import com.dradaza.browser.R;

import ads.BannerAdLoader;
import ads.InterstitialAds;

public final class ViewerActionTask implements Runnable {
    public final int mode;
    public final LocalImageAndVideoViewer viewer;

    public ViewerActionTask(LocalImageAndVideoViewer viewer, int mode) {
        this.mode = mode;
        this.viewer = viewer;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The ad calls run only in the posted copy, so mode 0 can be started from any
                // thread.
                viewer.runOnUiThread(new ViewerActionTask(viewer, 1));
                break;
            default:
                InterstitialAds.showInterstitial(viewer, null);
                new BannerAdLoader(viewer, viewer.findViewById(R.id.banner_layout));
                break;
        }
    }
}
