package ads;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dradaza.browser.LocalWebsiteViewer.LocalImageAndVideo.LocalImageAndVideoViewer;
import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;

import crashreporting.LogFileWrite;
import crashreporting.CrashlyticsController;
import crashreporting.CrashlyticsCore;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.support.StorageHelper;
import app.support.WebAssetCrawler;

import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;


import app.downloads.DownloadListAdapter;
import app.downloads.DownloadCallback;

import app.billingclient.BillingClientWrapper;
import billingcodes.ResultCode;
import billingmodel.BillingResult;
import download.DownloadItem;
import crash.ErrorReporter;
import tasks.MediaScanTask;
import review.ReviewCallback;

// Runs one of several UI or download jobs, chosen by kind.
public final class BackgroundTask implements Runnable {
    /**
     * Picks the branch in run(): 0 to 6 each have a case, and any other value falls to the
     * billing-disconnect default.
     */
    public final int kind;
    /**
     * The type depends on kind and is cast in each branch, so a mismatched payload throws
     * ClassCastException.
     */
    public final Object payload;

    public BackgroundTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // A null payload is allowed here and does nothing.
                Runnable runnable = (Runnable) this.payload;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 1:
                ImageView imageView = (ImageView) this.payload;
                imageView.setVisibility(View.VISIBLE);
                // Fades from half to full opacity over 300 ms, right after the view is made
                // visible.
                ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{0.5f, 1.0f});
                animator.setDuration(300);
                android.animation.AnimatorSet animatorSet = new android.animation.AnimatorSet();
                animatorSet.play(animator);
                animatorSet.start();
                return;
            case 2:
                ((EditText) this.payload).requestFocus();
                return;
            case 3:
                DownloadListAdapter adapter = (DownloadListAdapter) this.payload;
                adapter.items.clear();
                // Items are cleared before the refresh so the list redraws empty.
                adapter.notifyDataSetChanged();
                return;
            case 4:
                ((ReviewCallback) this.payload).activity.onBackPressed();
                return;
            case 5:
                SaveOfflineActivity saveOfflineActivity = (SaveOfflineActivity) ((DownloadCallback) this.payload).target;
                // The ongoing-downloads tab is made visible first and then selected.
                saveOfflineActivity.bottomNav.getMenu().findItem(R.id.nav_ongoing_downloads).setVisible(true);
                saveOfflineActivity.bottomNav.setSelectedItemId(R.id.nav_ongoing_downloads);
                return;
            case 6:
                WebAssetCrawler crawler = (WebAssetCrawler) this.payload;
                LinkedBlockingQueue pendingQueue = crawler.pendingQueue;
                // Runs only when items are queued and the crawler is not stopped, so take()
                // normally gets an item without waiting.
                if (!pendingQueue.isEmpty() && pendingQueue.size() > 0 && !crawler.config.paused) {
                    DownloadItem downloadItem;
                    try {
                        downloadItem = (DownloadItem) pendingQueue.take();
                    } catch (InterruptedException e) {
                        // Interruption is rethrown unchecked and not retried.
                        throw new RuntimeException(e);
                    }
                    if (downloadItem == null) {
                        Log.e(WebAssetCrawler.class.getSimpleName(), "mSubURLProfile_Advanced==null");
                        try {
                            Thread.sleep(1000);
                        } catch (Exception unused) {
                        }
                        crawler.config.setPaused(true);
                        return;
                    }
                    String requestId = downloadItem.label;
                    String url = downloadItem.url;
                    // Counted once per taken item. The success path decrements before complete(),
                    // and the catch decrements before fail().
                    crawler.config.activeThreads.incrementAndGet();
                    // Start time for the elapsed logs. These use integer seconds, so 2500 ms logs
                    // as 2s.
                    long startTime = System.currentTimeMillis();
                    try {
                        // Every request carries the crawler's stored cookies.
                        Request request = new Request.Builder().url(url)
                                .addHeader("Cookie", (String) crawler.config.extras.entrySet().stream().map(String::valueOf).collect(Collectors.joining("; "))).build();
                        LinkedList requestList = crawler.requestList;
                        // The request stays in requestList while in flight. The finally block
                        // removes it whatever the outcome.
                        requestList.add(request);
                        Uri uri;
                        try {
                            try {
                                OkHttpClient okHttpClient = crawler.buildHttpClient(url, requestId);
                                Response response = okHttpClient.newCall(request).execute();
                                // A missing page (4xx/5xx) is an error, not a saved file.
                                if (!response.isSuccessful()) {
                                    response.close();
                                    throw new Exception("HTTP " + response.code() + " " + response.message());
                                }
                                Request finalRequest = response.request();
                                String contentType = response.header("Content-Type");
                                response.header("Content-Encoding");
                                try {
                                    uri = StorageHelper.saveStreamToFolder(new Pair<String, String>("", requestId), crawler.activity, contentType, response.body().byteStream(), crawler.config);
                                } catch (Exception | OutOfMemoryError e) {
                                    // A failed save still releases the response and its connection.
                                    response.close();
                                    throw e;
                                }
                                Log.d(WebAssetCrawler.class.getSimpleName(), "File Saved Time Taken : " + ((System.currentTimeMillis() - startTime) / 1000) + "s\nURL : " + url);
                                // Failures while following a redirect are swallowed, so the file
                                // already saved still counts as downloaded.
                                try {
                                    // A final URL that differs from the requested one means
                                    // redirects were followed. The final URL is then fetched too,
                                    // with the same index and the original URL.
                                    if (!url.equals(finalRequest.url().toString())) {
                                        // 300-303, 307 and 308 are redirect status codes
                                        boolean isRedirect;
                                        switch (response.code()) {
                                            case 300:
                                            case 301:
                                            case 302:
                                            case 303:
                                            case 307:
                                            case 308:
                                                isRedirect = true;
                                                break;
                                            default:
                                                isRedirect = false;
                                                break;
                                        }
                                        // isRedirect is only logged and never changes the flow.
                                        Log.d(WebAssetCrawler.class.getSimpleName(), "Original URL : " + request.url() + "\nRedirected URL : " + finalRequest.url().toString() + "\nisRedirect : " + isRedirect + "\nisRedirectCheck : " + (!url.equals(finalRequest.url().toString())));
                                        crawler.downloadResource(finalRequest.url().toString(), downloadItem.depth, request.url().toString());
                                        Log.d(WebAssetCrawler.class.getSimpleName(), "Redirect Time Taken : " + ((System.currentTimeMillis() - startTime) / 1000) + "s\nURL : " + url);
                                    }
                                } catch (Exception ignored) {
                                }
                                response.close();
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            } catch (OutOfMemoryError error) {
                                // OutOfMemoryError is wrapped as an Exception so the outer catch
                                // reports a failed item instead of letting the Error escape.
                                throw new Exception(error);
                            }
                        } finally {
                            // A missing entry is reported and counted in mismatchCount before
                            // removal is tried.
                            if (!requestList.contains(request)) {
                                Log.e(WebAssetCrawler.class.getSimpleName(), "OkHttpQueue, doesn't contain request : " + request.url());
                                ErrorReporter.getInstance().report(new Exception("Trying to remove OkRequest from OkHTTPQueue failed. "));
                                crawler.mismatchCount++;
                            }
                            requestList.remove(request);
                        }
                        // A null uri means saving failed. Throwing sends the item to the fail
                        // path.
                        if (uri == null) {
                            throw new Exception("Storage Error, while saving webpage");
                        }
                        String displayName = LocalImageAndVideoViewer.getDisplayName(crawler.activity, uri);
                        // Only files that are neither image nor media, judged by both URL and
                        // display name, are scanned for further links.
                        if ((!WebAssetCrawler.isImageUrl(url) && !WebAssetCrawler.isImageUrl(displayName)) & (!WebAssetCrawler.isMediaUrl(url) && !WebAssetCrawler.isMediaUrl(displayName))) {
                            // The scan runs one level deeper than this item.
                            int nextIndex = downloadItem.depth + 1;
                            String profileUrl = downloadItem.url;
                            crawler.ioExecutor.execute(new MediaScanTask(nextIndex, 1, crawler, uri, profileUrl));
                        } else {
                            Log.e("Not scanning", "Not Scanning : " + url + "\nFilename : " + displayName);
                        }
                        // The shorter the queue, the longer the pause: under 5 items waits 10 s, 5
                        // to 9 waits 4 s, 10 to 19 waits 1 s, and 20 or more has no pause.
                        if (pendingQueue.size() < 5) {
                            Thread.sleep(10000);
                        } else if (pendingQueue.size() < 10) {
                            Thread.sleep(4000);
                        } else if (pendingQueue.size() < 20) {
                            Thread.sleep(1000);
                        }
                        // Decremented after the pause, so the item still counts as active while
                        // sleeping.
                        crawler.config.activeThreads.decrementAndGet();
                        crawler.config.tracker.updateItem(url, downloadItem, uri, 0);
                        ErrorReporter errorReporter = ErrorReporter.getInstance();
                        // Read after complete(), so the count includes this item.
                        String message = "Downloaded Files : " + crawler.config.tracker.updatedUrls.size() + "\nURL : " + url;
                        // Hand the message, stamped with the time since start, to the reporter's log worker
                        CrashlyticsCore tracker = errorReporter.tracker;
                        long elapsed = System.currentTimeMillis() - tracker.startTime;
                        CrashlyticsController logger = tracker.logger;
                        logger.worker.submit(new LogFileWrite(logger, elapsed, message));
                    } catch (Exception e) {
                        Log.e("Removed", e.getMessage(), e);
                        crawler.config.activeThreads.decrementAndGet();
                        crawler.config.tracker.markRemoved(url, downloadItem, e.getMessage());
                    }
                    // Logged on both success and failure.
                    Log.d(WebAssetCrawler.class.getSimpleName(), "Time Taken : " + ((System.currentTimeMillis() - startTime) / 1000) + "s\nURL : " + url + "\nActive count : " + crawler.executor.getActiveCount());
                }
                return;
            // Any kind outside 0 to 6 reports a disconnected billing service to the holder's
            // listener.
            default:
                ((BillingClientWrapper) this.payload).listener.onError(new BillingResult(ResultCode.CLIENT_DISCONNECTED, "Billing service: disconnected", 99, 9));
                return;
        }
    }
}
