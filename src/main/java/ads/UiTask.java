/*
 * Runs one of several small jobs, most of them touching views, chosen by an integer id, so callers
 * can post one Runnable type carrying two untyped arguments. Each case casts arg1 and arg2 to the
 * types it expects, so the id and the argument pair must agree or a ClassCastException is thrown.
 * The jobs show the shared interstitial ad, clamp spinner choices, update the ongoing-download log
 * screen, size a bottom sheet, show errors, set up the saved-site viewer, append list rows, start
 * a crawl and report a missing billing product.
 */
package ads;

import adclient.ContentCallbackAdapter;
import adclient.FullScreenAdDelegate;

import adutil.AdLogger;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.downloads.DialogButtonListener;
import app.downloads.DownloadAdapter;
import app.downloads.DownloadListAdapter;
import app.downloads.DownloadProgressListener;
import app.downloads.DownloadWebViewClient;

import app.gallery.MenuOpenListener;

import app.downloads2.DownloadsClickListener;
import app.downloads2.DownloadsMenuListener;
import app.downloads2.ProgressWebChromeClient;

import app.billingclient.BillingClientWrapper;

import billingcodes.ResultCode;

import billingmodel.BillingResult;

import app.work.FragmentCallback;

import app.support.WebAssetCrawler;

import interstitial.InterstitialAdImpl;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dradaza.browser.Fragments.OngoingDownloadLogsFragment;
import com.dradaza.browser.Fragments.PreviousDownloadsFragment;
import com.dradaza.browser.LocalWebsiteViewer.ViewDownloadedFiles;
import com.dradaza.browser.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import crash.ErrorReporter;

import interstitial.InterstitialAdBase;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import listeners.CheckedChangeHandler;

import download.DownloadSession;
import download.DownloadTracker;

import util.Strings;

/**
 * Holds a job id and its two arguments and does nothing until run() is called; any id outside 0 to
 * 8 falls through to the billing error job.
 */
public final class UiTask implements Runnable {
    /**
     * Selects the job in run(); each case label expects its own argument types.
     */
    public final int taskId;
    public final Object arg1;
    public final Object arg2;

    /**
     * The argument order is (arg1, taskId, arg2), not the field order; swapping arg1 and arg2
     * breaks the casts in run().
     */
    public UiTask(Object arg1, int taskId, Object arg2) {
        this.taskId = taskId;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        Object second = this.arg2;
        Object first = this.arg1;
        switch (this.taskId) {
            // Shows the loaded interstitial on the activity with InterstitialContentCallback
            // holding the runnable, or runs the runnable at once when no ad is loaded; the
            // runnable may be null.
            case 0:
                Activity activity = (Activity) first;
                Runnable runnable = (Runnable) second;
                if (InterstitialAds.interstitialAd.get() != null) {
                    InterstitialAdBase interstitialAd = (InterstitialAdBase) InterstitialAds.interstitialAd.get();
                    InterstitialContentCallback contentCallback = new InterstitialContentCallback(activity, runnable);
                    // The cast expects every stored ad to be an InterstitialAdImpl, and the
                    // content callback is attached only when its delegate exists.
                    InterstitialAdImpl adImpl = (InterstitialAdImpl) interstitialAd;
                    try {
                        FullScreenAdDelegate delegate = adImpl.delegate;
                        if (delegate != null) {
                            delegate.setContentCallback(new ContentCallbackAdapter(contentCallback));
                        }
                    } catch (RemoteException e) {
                        AdLogger.error("#007 Could not call remote method.", e);
                    }
                    ((InterstitialAdBase) InterstitialAds.interstitialAd.get()).show(activity);
                    return;
                } else if (runnable != null) {
                    runnable.run();
                    return;
                } else {
                    return;
                }
            case 1:
                // Both spinners hold numeric text, and an item that is not an integer throws
                // NumberFormatException. The first spinner is reset to position 1 when its value
                // is 0 or less, the second only when its value is below 0.
                Spinner spinner = (Spinner) first;
                Spinner secondSpinner = (Spinner) second;
                if (Integer.parseInt(spinner.getSelectedItem().toString()) <= 0) {
                    spinner.setSelection(1);
                }
                if (Integer.parseInt(secondSpinner.getSelectedItem().toString()) <= -1) {
                    secondSpinner.setSelection(1);
                    return;
                }
                return;
            case 2:
                DownloadProgressListener downloadProgressListener = (DownloadProgressListener) first;
                DownloadSession downloadSession = (DownloadSession) second;
                // Sets the listener's cancelled flag first, so the flag changes even when the
                // counter view is absent.
                downloadProgressListener.cancelled = true;
                OngoingDownloadLogsFragment ongoingDownloadLogsFragment = downloadProgressListener.fragment;
                // The count and label are drawn only when the fragment's counter view field is
                // set.
                if (ongoingDownloadLogsFragment.filesDiscoveredText != null) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    DownloadTracker downloadTracker = downloadSession.tracker;
                    // The count shown is pending items minus removed ones, so 10 pending with 3
                    // removed shows 7.
                    spannableStringBuilder.append(String.valueOf(downloadTracker.pendingItems.size() - downloadTracker.removedReasons.size()));
                    SpannableString spannableString = new SpannableString(" (" + ongoingDownloadLogsFragment.getHostActivity().getString(R.string.cancelled) + ")");
                    // The red span covers the whole label, parentheses included.
                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(spannableString);
                    ongoingDownloadLogsFragment.filesDiscoveredText.setText(spannableStringBuilder);
                    return;
                }
                return;
            case 3:
                // Shows the new download directory, opens the log panel, empties the current list,
                // then may show the requirements dialog.
                DownloadProgressListener progressListener = (DownloadProgressListener) first;
                String directory = (String) second;
                OngoingDownloadLogsFragment logsFragment = progressListener.fragment;
                TextView textView = logsFragment.directoryText;
                if (textView != null) {
                    // Strips every occurrence of the primary shared-storage prefix, so
                    // '/storage/emulated/0/Download/site' shows as 'Download/site'; other paths
                    // are shown unchanged.
                    textView.setText(directory.replace("/storage/emulated/0/", ""));
                }
                // Clicks the expander only when both views exist and the layout is still
                // collapsed, so a panel that is already open is not toggled shut.
                if (!(logsFragment.expandableLayout == null || logsFragment.expanderImageView == null || logsFragment.expandableLayout.isExpanded())) {
                    logsFragment.expanderImageView.callOnClick();
                }
                // The adapter's items field is itself a holder around the list, so the list is
                // fetched from it and cleared. Nothing happens while no adapter is set.
                AtomicReference adapterRef = logsFragment.adapterRef;
                if (adapterRef.get() != null) {
                    ((List) ((DownloadAdapter) adapterRef.get()).items.get()).clear();
                    ((DownloadAdapter) adapterRef.get()).notifyDataSetChanged();
                }
                Context hostActivity = logsFragment.getHostActivity();
                // The dialog appears while this default preference is true, and it reads true when
                // the key is missing. The checkbox handler is given the fragment.
                if (hostActivity.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(hostActivity), Context.MODE_PRIVATE).getBoolean("KEY_SHOW_BEST_EXPERIENCE_REQUIREMENTS_DIALOG", true)) {
                    View dialogView = LayoutInflater.from(hostActivity).inflate(R.layout.dialog_best_experience_requirements, null);
                    CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.dialog_checkbox);
                    CheckedChangeHandler checkedChangeHandler = new CheckedChangeHandler(1, logsFragment);
                    checkBox.setOnCheckedChangeListener(checkedChangeHandler);
                    MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(hostActivity).setView(dialogView);
                    alertDialogBuilder.setPositiveButton(hostActivity.getString(R.string.got_it), new DialogButtonListener(1));
                    // The dialog is built but never shown when the host activity is finishing.
                    if (!logsFragment.getHostActivity().isFinishing()) {
                        alertDialogBuilder.show();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // Sets the sheet's peek height to the app bar's laid-out height. The log records
                // the measured height, which can differ from getHeight().
                View view = (View) first;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) second;
                Log.d("AppBarHeight", "Height : " + view.findViewById(R.id.appBarLayout).getMeasuredHeight());
                bottomSheetBehavior.setPeekHeight(view.findViewById(R.id.appBarLayout).getHeight());
                return;
            case 5:
                FragmentCallback fragmentCallback = (FragmentCallback) first;
                String error = (String) second;
                // The callback's fragment must be a PreviousDownloadsFragment; the error appears
                // as a long toast prefixed 'Error : '.
                PreviousDownloadsFragment previousDownloadsFragment = (PreviousDownloadsFragment) fragmentCallback.fragment;
                Toast.makeText(previousDownloadsFragment.getActivity(), "Error : " + error, Toast.LENGTH_LONG).show();
                return;
            case 6:
                // Sets up the saved-site viewer from its map: web clients that share one progress
                // bar, web settings, the first page load, the options menu and the file list.
                ViewDownloadedFiles viewDownloadedFiles = (ViewDownloadedFiles) first;
                Map map = (Map) second;
                String initialUrl = viewDownloadedFiles.initialUrl;
                Log.e("ViewDownloadedFiles", Strings.concatBuilder("Initial URL:", initialUrl, "\nMap : ").append(map.toString()).toString());
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) viewDownloadedFiles.findViewById(R.id.linear_progress_bar);
                viewDownloadedFiles.webView.setWebViewClient(new DownloadWebViewClient(viewDownloadedFiles, map, initialUrl, linearProgressIndicator));
                viewDownloadedFiles.webView.setWebChromeClient(new ProgressWebChromeClient(viewDownloadedFiles, linearProgressIndicator));
                WebSettings settings = viewDownloadedFiles.webView.getSettings();
                settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                settings.setJavaScriptEnabled(true);
                settings.setLoadWithOverviewMode(true);
                // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even a stale one, and goes to the
                // network only on a cache miss.
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                settings.setDomStorageEnabled(true);
                // Saved pages are served from the site map, so their scripts get no local files
                // and no mixed content.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                settings.setAllowFileAccess(false);
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
                // Read before the first load, so it holds the WebView's default user agent string.
                viewDownloadedFiles.defaultUserAgent = viewDownloadedFiles.webView.getSettings().getUserAgentString();
                viewDownloadedFiles.webView.loadUrl(initialUrl);
                viewDownloadedFiles.setZoomEnabled(true);
                viewDownloadedFiles.drawerLayout = (DrawerLayout) viewDownloadedFiles.findViewById(R.id.drawer_layout);
                viewDownloadedFiles.navigationView = (NavigationView) viewDownloadedFiles.findViewById(R.id.navigationView);
                ShapeableImageView shapeableImageView = (ShapeableImageView) viewDownloadedFiles.findViewById(R.id.menu_more);
                // The popup is anchored to the more-options image, which opens it through
                // MenuOpenListener; item clicks go to DownloadsMenuListener.
                PopupMenu popupMenu = new PopupMenu(viewDownloadedFiles, shapeableImageView);
                MenuInflater menuInflater = popupMenu.getMenuInflater();
                Menu menu = popupMenu.getMenu();
                menuInflater.inflate(R.menu.more_options_popup_menu_view_downloaded_files, menu);
                popupMenu.setOnMenuItemClickListener(new DownloadsMenuListener(viewDownloadedFiles));
                shapeableImageView.setOnClickListener(new MenuOpenListener(popupMenu, 1));
                viewDownloadedFiles.recyclerView = (RecyclerView) viewDownloadedFiles.findViewById(R.id.recyclerview);
                viewDownloadedFiles.adapter = new DownloadListAdapter(viewDownloadedFiles);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(viewDownloadedFiles);
                viewDownloadedFiles.recyclerView.setAdapter(viewDownloadedFiles.adapter);
                viewDownloadedFiles.recyclerView.setLayoutManager(linearLayoutManager);
                viewDownloadedFiles.findViewById(R.id.webview_fav_icon).setOnClickListener(new DownloadsClickListener(viewDownloadedFiles, 1));
                return;
            case 7:
                DownloadListAdapter downloadListAdapter = (DownloadListAdapter) first;
                Pair pair = (Pair) second;
                // Appends a row at the end, signals only that insertion, then scrolls the host
                // viewer's list to it; with 4 rows before, the new row is at position 4. The
                // adapter's host must be a ViewDownloadedFiles.
                downloadListAdapter.items.add(pair);
                int lastPosition = downloadListAdapter.getItemCount() - 1;
                downloadListAdapter.notifyItemInserted(lastPosition);
                ((ViewDownloadedFiles) downloadListAdapter.host).recyclerView.scrollToPosition(downloadListAdapter.getItemCount() - 1);
                return;
            case 8:
                // Starts the crawler on the session's start URL, which is passed as both the first
                // and the last argument.
                WebAssetCrawler webAssetCrawler = (WebAssetCrawler) first;
                DownloadSession crawlSession = (DownloadSession) second;
                // getClass() throws NullPointerException here for a null crawler, before the try,
                // so that failure is not caught below.
                webAssetCrawler.getClass();
                try {
                    String subject = crawlSession.startUrl;
                    webAssetCrawler.downloadResource(subject, 0, subject);
                    return;
                } catch (Exception e) {
                    Log.e("WebContentCapture", "Error Initial website: " + crawlSession.startUrl, e);
                    e.printStackTrace();
                    ErrorReporter.getInstance().report(e);
                    return;
                }
            // Every other id, negative ones included, tells the billing listener that the product
            // id was not found, with PRODUCT_NOT_EXIST and a message naming the id.
            default:
                BillingClientWrapper billingConnection = (BillingClientWrapper) first;
                String productId = (String) second;
                billingConnection.listener.onError(new BillingResult(ResultCode.PRODUCT_NOT_EXIST, Strings.concat("The product id: ", productId, " doesn't seem to exist on Play Console"), 99, 9));
                return;
        }
    }
}
