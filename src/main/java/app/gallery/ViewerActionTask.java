package app.gallery;

import android.view.ViewGroup;

import com.dradaza.browser.LocalWebsiteViewer.LocalImageAndVideo.LocalImageAndVideoViewer;
import com.dradaza.browser.R;

import ads.BannerAdLoader;
import ads.InterstitialAds;

/**
 * Mode 0 only posts mode 1 through runOnUiThread, so it may run off the UI thread. Any other mode
 * shows an interstitial and loads a banner into banner_layout.
 */
public final class ViewerActionTask implements Runnable {
    public final int mode;
    public final LocalImageAndVideoViewer viewer;

    public ViewerActionTask(LocalImageAndVideoViewer viewer1, int i) {
        mode = i;
        viewer = viewer1;
    }

    @Override
    public final void run() {
        int i = mode;
        LocalImageAndVideoViewer a1 = viewer;
        switch (i) {
            case 0:
                int fallParamOfMainCall = LocalImageAndVideoViewer.DEFAULT_VALUE;
                a1.runOnUiThread(new ViewerActionTask(a1, 1));
                break;
            default:
                int callParam = LocalImageAndVideoViewer.DEFAULT_VALUE;
                InterstitialAds.showInterstitial(a1, null);
                new BannerAdLoader(a1, (ViewGroup) a1.findViewById(R.id.banner_layout));
                break;
        }
    }
}
