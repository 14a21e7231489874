package app.downloads2;

import android.view.ViewGroup;

import ads.BannerAdLoader;

import com.dradaza.browser.LocalWebsiteViewer.ViewDownloadedFiles;
import com.dradaza.browser.R;

/**
 * Deferred work for ViewDownloadedFiles: action 0 reposts this task on the
 * UI thread with action 1, which creates the banner in the banner layout.
 */
public final class DownloadsDeferredTask implements Runnable {
    public final int action;

    public final ViewDownloadedFiles activity;

    public DownloadsDeferredTask(ViewDownloadedFiles activity, int action){
        this.action = action;
        this.activity  = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.getClass();
                activity.runOnUiThread(new DownloadsDeferredTask( activity,1));
                break;
            default :
                activity.getClass();
                new BannerAdLoader(activity,(ViewGroup) activity.findViewById(R.id.banner_layout));
        }
    }
}
