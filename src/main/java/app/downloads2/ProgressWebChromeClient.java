/*
 * Mirrors a WebView's page state onto the downloaded-files screen: load progress drives the given
 * linear progress indicator, and each favicon received is shown in the activity's webview_fav_icon
 * image.
 */
package app.downloads2;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dradaza.browser.LocalWebsiteViewer.ViewDownloadedFiles;
import com.dradaza.browser.R;

public final class ProgressWebChromeClient extends WebChromeClient {
    public final ViewDownloadedFiles activity;
    public final LinearProgressIndicator progressBar;

    public ProgressWebChromeClient(ViewDownloadedFiles activity , LinearProgressIndicator progressBar){
        super();

        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // WebView reports progress from 0 to 100, which the indicator takes as is; true animates
        // the change instead of jumping.
        this.progressBar.setProgress(newProgress, true);
    }

    @Override
    public final void onReceivedIcon(WebView webView, Bitmap bitmap) {
        // The icon view is looked up through the activity on every callback, so it must exist in
        // the activity's current layout.
        super.onReceivedIcon(webView, bitmap);
        ((ImageView)  this.activity.findViewById(R.id.webview_fav_icon)).setImageBitmap(bitmap);
    }
}
