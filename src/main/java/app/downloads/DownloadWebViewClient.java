/*
 * Acts as the WebView client for two screens, and the constructor used sets mode. In mode 0, for
 * the previous downloads fragment, it records every requested URL in the fragment's items list,
 * switches the fragment's autoLoad flag, shows progress, and copies the current URL into a text
 * view and the root view's url field. In mode 1, for the ViewDownloadedFiles activity, it loads
 * only URLs found in a map of page URLs to content URIs and answers any other URL with a small
 * HTML page. It reports each allowed or blocked URL to the activity's adapter on the UI thread.
 * The meaning of urlMap and baseUrl depends on mode, so both are typed Object and cast in each
 * branch.
 */
package app.downloads;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.dradaza.browser.Fragments.PreviousDownloadsFragment;
import com.dradaza.browser.LocalWebsiteViewer.ViewDownloadedFiles;
import com.dradaza.browser.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

import crashreporting.LogFileWrite;
import crashreporting.CrashlyticsController;
import crashreporting.CrashlyticsCore;
import crash.ErrorReporter;
import util.Strings;
import ads.BackgroundTask;
import ads.UiTask;

public final class DownloadWebViewClient extends WebViewClient {
    public static final int MODE_PREVIOUS_DOWNLOADS = 0;
    /**
     * Set to 0 by the fragment constructor and 1 by the activity constructor; every callback
     * switches on it, and any value other than 0 takes the activity path.
     */
    public final int mode;
    /**
     * Holds the PreviousDownloadsFragment in mode 0 or the ViewDownloadedFiles activity in mode 1;
     * each branch casts it to the type its mode implies.
     */
    public final Object owner;
    public final LinearProgressIndicator progressBar;
    /**
     * In mode 1, a Map from page URL strings to content URI strings; in mode 0, the
     * MaterialTextView that shows the current URL.
     */
    public final Object urlMap;
    /**
     * In mode 1, the site's base URL string, used to tell same-host links from external ones; in
     * mode 0, the root View that contains the url field.
     */
    public final Object baseUrl;

    /**
     * Activity mode: a page or resource loads only when its URL is a key of map, and its body is
     * read from the content URI stored under that key.
     */
    public DownloadWebViewClient(ViewDownloadedFiles activity, Map map, String baseUrl, LinearProgressIndicator progressBar) {
        this.mode = 1;
        this.owner = activity;
        this.urlMap = map;
        this.baseUrl = baseUrl;
        this.progressBar = progressBar;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (mode) {
            case MODE_PREVIOUS_DOWNLOADS -> {
                super.onPageStarted(view, url, favicon);
                // Loads of about:blank are skipped, so clearing the view does not change autoLoad,
                // show the progress bar or empty the collected items.
                if (!url.equals("about:blank")) {
                    PreviousDownloadsFragment fragment = (PreviousDownloadsFragment) owner;
                    fragment.autoLoad = false;
                    progressBar.setVisibility(View.VISIBLE);
                    MaterialTextView urlView = (MaterialTextView) urlMap;
                    urlView.setText(url);
                    // Items are cleared when each page starts, so once loading ends the list holds
                    // only the URLs that shouldInterceptRequest recorded for this page.
                    fragment.items.clear();
                }
            }
            default -> {
                super.onPageStarted(view, url, favicon);
                Log.d("ViewDownloadedFiles", " onPageStarted URL : " + url);
                ViewDownloadedFiles activity = (ViewDownloadedFiles) owner;
                activity.searchTextView.setText("");
                activity.searchTextView.append(url);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (mode) {
            case MODE_PREVIOUS_DOWNLOADS -> {
                super.onPageFinished(view, url);
                if (!url.equals("about:blank")) {
                    PreviousDownloadsFragment fragment = (PreviousDownloadsFragment) owner;
                    // autoLoad is false while a page loads and true once it finishes; loads of
                    // about:blank leave it unchanged.
                    fragment.autoLoad = true;
                    progressBar.setVisibility(View.GONE);
                    MaterialTextView urlView = (MaterialTextView) urlMap;
                    urlView.setText(url);
                    View parent = (View) baseUrl;
                    EditText editText = parent.findViewById(R.id.url);
                    editText.setText("");
                    editText.append(url);
                    String logMessage = "PreviousDownloadsFragment : onPageFinished : ".concat(url);
                    CrashlyticsCore tracker = ErrorReporter.getInstance().core;
                    // The log entry is stamped with the milliseconds since the reporter's start
                    // time and queued on the logger's worker instead of being written here.
                    long elapsed = System.currentTimeMillis() - tracker.startTime;
                    CrashlyticsController logger = tracker.logger;
                    logger.worker.submit(new LogFileWrite(logger, elapsed, logMessage));
                    // Stores the last finished URL as a custom key on the reporter; each finished
                    // page replaces the previous value.
                    ErrorReporter.getInstance().core.setCustomKey("onPageFinished_PreviouslyDownloadsFragment", url);
                }
            }
            default -> {
                super.onPageFinished(view, url);
                String logMessage = "ViewDownloadedFiles : onPageFinished : ".concat(url);
                CrashlyticsCore tracker = ErrorReporter.getInstance().core;
                long elapsed = System.currentTimeMillis() - tracker.startTime;
                CrashlyticsController logger = tracker.logger;
                logger.worker.submit(new LogFileWrite(logger, elapsed, logMessage));
                ViewDownloadedFiles activity = (ViewDownloadedFiles) owner;
                DownloadListAdapter adapter = activity.adapter;
                // When the activity's adapter is null, no refresh task is posted.
                if (adapter != null) {
                    ((ViewDownloadedFiles) adapter.host).runOnUiThread(new BackgroundTask(3, adapter));
                }
                activity.searchTextView.setText("");
                activity.searchTextView.append(url);
                progressBar.setVisibility(View.GONE);
            }
        }
    }
    /**
     * WebView calls shouldInterceptRequest on a background thread, so the adapter updates below
     * are posted through runOnUiThread.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        switch (mode) {
            case MODE_PREVIOUS_DOWNLOADS -> {
                try {
                    // Mode 0 adds every page and subresource request to items and then returns the
                    // default response, so loading is unchanged.
                    String urlStr = request.getUrl().toString();
                    ((PreviousDownloadsFragment) owner).items.add(urlStr);
                } catch (Exception e) {
                    // A failure to record the URL is reported, and the request still goes on with
                    // the default response.
                    ErrorReporter.getInstance().recordException(e);
                }
                return super.shouldInterceptRequest(view, request);
            }
            default -> {
                Log.d("shouldInterceptRequest", "Request : " + request.getUrl());
                ViewDownloadedFiles activity = (ViewDownloadedFiles) owner;
                String urlStr = request.getUrl().toString();
                // The lookup uses the full URL string, query included, so "page.html?x=1" is
                // blocked when only "page.html" is a key.
                if (!((Map) urlMap).containsKey(urlStr)) {
                    Log.d("ViewDownloadedFiles", "URL blocked : " + urlStr);
                    String notFoundText = "URL was not found";
                    String viewerHtml = "<html><body><h1>" + notFoundText + "</h1></body></html>";
                    // UiTask action 7 with false tells the adapter that this URL was blocked.
                    DownloadListAdapter adapter = activity.adapter;
                    if (adapter != null) {
                        ((ViewDownloadedFiles) adapter.host).runOnUiThread(new UiTask(adapter, 7, new Pair<>(urlStr, false)));
                    }
                    ByteArrayInputStream input = new ByteArrayInputStream(viewerHtml.getBytes());
                    return new WebResourceResponse("text/html", "UTF-8", input);
                }
                try {
                    Log.d("ViewDownloadedFiles", "URL Allowed 1 : " + urlStr);
                    InputStream input;
                    String mimeType;
                    ContentResolver resolver = activity.getContentResolver();
                    // The map value is a content URI string; it is opened through the activity's
                    // ContentResolver, so the page body streams from the stored content.
                    String rawUri = (String) ((Map) urlMap).getOrDefault(urlStr, null);
                    Uri uri = Uri.parse(rawUri);
                    input = resolver.openInputStream(uri);
                    mimeType = resolver.getType(uri);
                    // The resolver's type is used first; when it is null or the generic
                    // application/octet-stream, the type is guessed from the URL's file extension,
                    // so ".../style.css" gives text/css.
                    if (mimeType == null) {
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(urlStr));
                    }
                    if (Objects.equals(mimeType, "application/octet-stream")) {
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(urlStr));
                    }
                    Log.d("ViewDownloadedFiles", "URL Allowed 2 : " + urlStr + "\nMime : " + mimeType);
                    // UiTask action 7 with true tells the adapter that the URL was served.
                    if (activity.adapter != null) {
                        DownloadListAdapter adapter = activity.adapter;
                        ((ViewDownloadedFiles) adapter.host).runOnUiThread(new UiTask(adapter, 7, new Pair<>(urlStr, true)));
                    }
                    return new WebResourceResponse(mimeType, "UTF-8", input);
                } catch (Exception e) {
                    // Any failure while parsing the URI, opening the content or finding its type
                    // ends here and is answered with an HTML error page instead of the content.
                    e.printStackTrace();
                    String message = e.getMessage();
                    // The message is placed in HTML, so it is escaped
                    String report = message == null ? null : TextUtils.htmlEncode(message);
                    // A null message is concatenated as the text "null", so the heading then reads
                    // null.
                    String viewerHtml = "<html><body><h1>" + report + "</h1></body></html>";
                    Log.d("ViewDownloadedFiles", "URL blocked : " + urlStr);
                    DownloadListAdapter adapter = activity.adapter;
                    if (adapter != null) {
                        ((ViewDownloadedFiles) adapter.host).runOnUiThread(new UiTask(adapter, 7, new Pair<>(urlStr, false)));
                    }
                    ByteArrayInputStream input = new ByteArrayInputStream(viewerHtml.getBytes());
                    return new WebResourceResponse("text/html", "UTF-8", input);
                }
            }
        }
    }
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (mode) {
            case MODE_PREVIOUS_DOWNLOADS -> {
                // Fragment mode lets the WebView follow every link.
                return super.shouldOverrideUrlLoading(view, request);
            }
            default -> {
                Log.d("shouldOverrideUrlLoading", "Request : " + request.getUrl());
                ViewDownloadedFiles activity = (ViewDownloadedFiles) owner;
                Uri rawUri = request.getUrl();
                // The query is removed, so a link such as "a.html?ref=1" is allowed when "a.html"
                // is a key.
                Uri cleanUri = rawUri.buildUpon().clearQuery().build();
                String url = cleanUri.toString();
                String requestString = request.getUrl().toString();
                Map map = ((Map) urlMap);
                if (!(map.containsKey(requestString)) && !(map.containsKey(url)) && !(request.getUrl().toString().startsWith("file://"))) {
                    // sameHost stays true when either URL fails to parse or is null, so the dialog
                    // then suggests the parent host depth.
                    boolean sameHost = true;
                    try {
                        String urlText = request.getUrl().toString();
                        URL urlObj = new URL(urlText);
                        urlText = ((String) baseUrl);
                        URL baseUrlObj = new URL(urlText);
                        String host = urlObj.getHost();
                        String baseHost = baseUrlObj.getHost();
                        sameHost = host.equals(baseHost);
                    } catch (Exception e) {
                    }
                    // Each blocked link is recorded as a non-fatal exception that carries its URL.
                    ErrorReporter.getInstance().recordException(new Exception("should Override URL : " + request.getUrl().toString()));
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity)
                            .setTitle("URL not found");
                    // The message joins the blocked URL, a depth hint chosen by sameHost and a
                    // note about downloads that are still running.
                    String finalMessage = Strings.appendAndBuild(
                            new StringBuilder("This URL was not scanned :\n ").append(request.getUrl()).append("\n\n"),
                            sameHost ?
                                    "Increase Parent Host depth while saving" :
                                    "Increase External Host depth while saving",
                            "\n\nIf the download is still running, please try after download is completed.");
                    builder.setMessage(finalMessage);
                    builder.setPositiveButton("OK", new DialogButtonListener(5));
                    builder.show();
                    // Returning true cancels the navigation, so the current page stays on screen.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        }
    }

    /**
     * Fragment mode: urlView is stored in urlMap and rootView in baseUrl, and both are cast back
     * in the mode 0 branches.
     */
    public DownloadWebViewClient(PreviousDownloadsFragment fragment, LinearProgressIndicator progressBar,
            MaterialTextView urlView, View rootView) {
        this.mode = MODE_PREVIOUS_DOWNLOADS;
        this.owner = fragment;
        this.progressBar = progressBar;
        this.urlMap = urlView;
        this.baseUrl = rootView;
    }
}
