/*
 * Copies a WebView's load state into three views: load progress goes to a linear indicator, and
 * the page's favicon and title go to an image view and a text view. Icon and title updates are
 * ignored while the view is on about:blank, so a blank page does not replace what is shown.
 */
package app.downloads;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ProgressWebChromeClient extends WebChromeClient {
    public final LinearProgressIndicator progressBar;
    public final ImageView iconView;
    public final MaterialTextView titleView;
    public ProgressWebChromeClient(LinearProgressIndicator progressBar, ImageView iconView, MaterialTextView titleView) {
        this.progressBar = progressBar;
        this.iconView = iconView;
        this.titleView = titleView;
    }
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // newProgress runs from 0 to 100, and true makes the indicator animate to the new value.
        progressBar.setProgress(newProgress, true);
    }
    @Override
    public final void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        // A null URL does not count as about:blank, so the icon is still applied in that case;
        // onReceivedTitle makes the same check.
        if (view.getUrl() != null && view.getUrl().equals("about:blank")) {
            return;
        }
        iconView.setImageBitmap(icon);
    }
    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (view.getUrl() != null && view.getUrl().equals("about:blank")) {
            return;
        }
        titleView.setText(title);
    }
}
