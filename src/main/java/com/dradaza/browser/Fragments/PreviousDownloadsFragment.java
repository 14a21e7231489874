/*
 * Home screen for saving web pages. It has a URL field with paste and search controls, and a
 * WebView with JavaScript enabled whose progress, title, URL and favicon appear in header views
 * that toggle a bottom sheet. Two buttons save the page, and a list shows previously saved
 * downloads. onCreateView wires the views, reads the saved-item count, registers a count listener
 * on the database, then calls loadHistory. loadHistory turns each stored record into a display map
 * for DownloadListAdapter. The WebView, list and adapter are kept in public fields for the helper
 * listener classes.
 */
package com.dradaza.browser.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.ClickAction;
import app.billing.PurchaseManager;

import app.dispatch.IndexedClickListener;

import app.downloads.BottomSheetHolder;
import app.downloads.BottomSheetToggler;
import app.downloads.DownloadListAdapter;
import app.downloads.DownloadWebViewClient;
import app.downloads.EditorActionHandler;
import app.downloads.MultiActionClickListener;
import app.downloads.ProgressWebChromeClient;
import app.downloads.ViewClickHandler;

import app.model.DocumentStore;

import ads.BannerAdLoader;
import ads.BackgroundTask;
import ads.UiTask;

import util.Strings;

import crash.ErrorReporter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.dradaza.browser.Application;
import com.dradaza.browser.R;

import counts.DownloadCountUpdate;

import dates.DateParser;

import records.QueryRow;
import records.SiteRecord;

import storage.LocalDatabase;
import storage.QueryResults;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import layout.LayoutCallback;

public class PreviousDownloadsFragment extends Fragment {

    public WebView webView;
    public RecyclerView recyclerView;
    public boolean autoLoad = true;
    public final ArrayList items = new ArrayList();
    /**
     * Cleared and refilled on every loadHistory call, then handed to a new adapter, so it holds
     * one map per row of the latest query.
     */
    public final ArrayList historyItems = new ArrayList();
    public DownloadListAdapter adapter;

    @Keep
    public PreviousDownloadsFragment() {
    }

  

    /**
     * Clears the list, queries all rows and switches between the empty-state views and the history
     * view. It then walks the rows from last to first, so the list shows them in reverse query
     * order, and builds one display map per record. The results are closed and a new adapter is
     * installed. An exception outside the per-record step is only printed, which leaves the
     * previous adapter in place.
     */
    public final void loadHistory(View view, DocumentStore documentStore) {

        historyItems.clear();

        try {
            QueryResults fetchedItems = documentStore.query();
            ArrayList previous = fetchedItems.getRows();
            // Zero rows shows the empty-state image and text and hides the history area; any rows
            // do the reverse.
            if (previous.size() == 0) {
                view.findViewById(R.id.empty_state_image).setVisibility(View.VISIBLE);
                view.findViewById(R.id.empty_state_text).setVisibility(View.VISIBLE);
                view.findViewById(R.id.history_state).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.empty_state_image).setVisibility(View.GONE);
                view.findViewById(R.id.empty_state_text).setVisibility(View.GONE);
                view.findViewById(R.id.history_state).setVisibility(View.VISIBLE);
            }
            Log.d("Realm", "Size : " + previous.size());
            for (int i = previous.size() - 1; i >= 0; i--) {
                final SiteRecord map;

                SiteRecord storedRecord = ((QueryRow) previous.get(i)).getRecord();

                // The record content is read while holding storedRecord.lock.
                synchronized (storedRecord.lock) {
                    map = new SiteRecord(storedRecord.content);
                }

                SiteRecord itemMap = new SiteRecord();
                try {

                    // The item count is the record's entry count minus the reserved keys. For
                    // example, 8 entries with 3 reserved keys stores "5". SiteRecord.put takes the
                    // value first and the key second.
                    itemMap.put(String.valueOf(map.count() - DocumentStore.RESERVED_KEYS.size()), "URL_ITEM_COUNT");
                    String dateText = map.getString("_date");
                    Date date;
                    // A missing or unparsable _date stores null under _date instead of failing the
                    // record.
                    if (dateText != null) {
                        try {
                            date = DateParser.formatter.get().parse(dateText);
                        } catch (ParseException e) {
                            date = null;
                        }
                    } else {
                        date = null;
                    }
                    itemMap.put(date, "_date");
                    itemMap.put(map.getString("__id"), "__id");
                    itemMap.put(map.getString("_title"), "_title");
                    itemMap.put(map.getString("_initialURL"), "_initialURL");
                    itemMap.put(map.getFloat("_fileCount"), "_fileCount");

                    // The type defaults to WEBSITE when the record has none, and only PDF entries
                    // also carry _pdfPath.
                    String downloadType = "WEBSITE";
                    if (map.getString("_downloadType") != null)
                        downloadType = map.getString("_downloadType");
                    if (Objects.equals(downloadType, "PDF")) {
                        itemMap.put(map.getString("_pdfPath"), "_pdfPath");
                    }
                    itemMap.put(downloadType, "_downloadType");
                } catch (Exception e) {
                    ErrorReporter.getInstance().report(e);
                }

                // These values are read again only for the log lines below.
                String initialUrl = map.getString("_initialURL");
                String title = map.getString("_title");
                float folderSize = map.getFloat("_folderSize");

                // Log the retrieved values
                Log.d("CouchDB", "Initial URL: " + initialUrl);
                Log.d("CouchDB", "Title: " + title);
                Log.d("CouchDB", "Folder Size: " + folderSize);

                historyItems.add(itemMap);
            }
            // Closed after every row has been converted and before the new adapter is installed.
            fetchedItems.close();
            adapter = new DownloadListAdapter(this, historyItems);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            // Handle error
            e.printStackTrace();
        }
    }




    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Only inflation, the soft-input mode and the layout listener are guarded here. If the
        // error message contains "webview", the store page for the system WebView opens and an
        // install toast is shown. Any other error shows its message. In both cases the fragment
        // returns no view.
        try {

            view = inflater.inflate(R.layout.fragment_previous_downloads_2, container, false);

            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutCallback(5, this));

        } catch (Exception e) {
            if (e.getMessage().contains("webview")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview"));
                startActivity(intent);
                Toast.makeText(requireContext(), (requireContext().getString(R.string.webview_package_not_found_please_install_to_make_our_app_work)), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(
                        requireContext(),
                        requireContext().getString(R.string.errors) + " : " + e.getMessage(),
                        Toast.LENGTH_LONG
                ).show();
            }
            return null;
        }

        view.findViewById(R.id.animation_view).setOnClickListener(new ViewClickHandler(this, 0));
        view.findViewById(R.id.change_language_imageview).setOnClickListener(new IndexedClickListener(6, this));
        // When the pro status check returns true, the animation view is hidden.
        if (PurchaseManager.refreshProStatus(requireContext())) {
            view.findViewById(R.id.animation_view).setVisibility(View.GONE);
        }

        this.recyclerView = view.findViewById(R.id.recyclerview_downloaded_items);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        EditText editText = view.findViewById(R.id.url);
        final TextView.OnEditorActionListener editorActionListener = new EditorActionHandler(view, 0);
        editText.setOnEditorActionListener(editorActionListener);
        // Posted so the task runs once the field is attached to the view hierarchy.
        editText.post(new BackgroundTask(2,editText));
        // ClickAction index 1 with the URL field is shared by the three paste views (image, text
        // and layout).
        ClickAction clickAction = new ClickAction(this, 1,editText);
        view.findViewById(R.id.paste_url_from_clipboard_image_view).setOnClickListener(clickAction);
        view.findViewById(R.id.paste_url_from_clipboard_textview).setOnClickListener(clickAction);
        view.findViewById(R.id.paste_url_from_clipboard_layout).setOnClickListener(clickAction);

        final NavigationView navigationView = view.findViewById(R.id.bottom_sheet_search_engine);


        // The bottom sheet behaviour comes from the NavigationView and reports state changes to
        // BottomSheetHolder. It is set hidden at once, while the UiTask with mode 4 runs later,
        // after the app bar is laid out.
        final BottomSheetBehavior saveAsSheetBehavior = BottomSheetBehavior.from(navigationView);
        BottomSheetHolder bottomSheetHolder = new BottomSheetHolder(this, saveAsSheetBehavior, view);

        saveAsSheetBehavior.addBottomSheetCallback(bottomSheetHolder);

        view.findViewById(R.id.appBarLayout).post(new UiTask(view, 4, saveAsSheetBehavior));
        saveAsSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        MaterialTextView titleTextView = view.findViewById(R.id.title_textview);
        MaterialTextView urlTextView = view.findViewById(R.id.url_textview);
        ImageView faviconImageView = view.findViewById(R.id.webview_fav_icon);
        // Index 0 goes on the title, URL and favicon views; the close button below gets a second
        // toggler with index 1.
        BottomSheetToggler bottomSheetTogglerClickListener = new BottomSheetToggler(saveAsSheetBehavior, 0);
        titleTextView.setOnClickListener(bottomSheetTogglerClickListener);
        urlTextView.setOnClickListener(bottomSheetTogglerClickListener);
        faviconImageView.setOnClickListener(bottomSheetTogglerClickListener);


        LinearProgressIndicator progressBar = view.findViewById(R.id.linear_progres_bar);

        this.webView = view.findViewById(R.id.webview);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Both clients receive the progress bar and header views so page loading can update them.
        webView.setWebViewClient(new DownloadWebViewClient(this, progressBar, urlTextView, view));
        webView.setWebChromeClient(new ProgressWebChromeClient(progressBar, faviconImageView, titleTextView));
        BottomSheetToggler bottomSheetToggle = new BottomSheetToggler(saveAsSheetBehavior, 1);
        view.findViewById(R.id.close_bottom_sheet).setOnClickListener(bottomSheetToggle);
        ExtendedFloatingActionButton extendedFloatingActionButton = view.findViewById(R.id.save_website_extended_floating);
        extendedFloatingActionButton.setOnClickListener(new ClickAction(this, 2,saveAsSheetBehavior));

        ExtendedFloatingActionButton extendedFloatingActionButtonPdf = view.findViewById(R.id.save_page_as_pdf_extended_floating);

        extendedFloatingActionButtonPdf.setOnClickListener(new ViewClickHandler(this, 1));
        view.findViewById(R.id.ic_search).setOnClickListener(new MultiActionClickListener(this, editText,saveAsSheetBehavior,2));

        // A new DocumentStore is created on each view creation and its count is read right away.
        // The one-element array gives DownloadCountUpdate a mutable holder for the same count.
        final DocumentStore viewModel = new DocumentStore();
        TextView downloadSitesTextView = view.findViewById(R.id.download_sites_count);
        final long[] downloadCount = new long[1];
        downloadCount[0] = viewModel.database.getCount();
        // The count, wrapped in parentheses, is inserted into the downloaded_sites format string.
        downloadSitesTextView.setText(String.format(
                requireContext().getString(R.string.downloaded_sites),
                Strings.append(new StringBuilder("("), downloadCount[0], ")")));
        DownloadCountUpdate downloadCountUpdate = new DownloadCountUpdate(this, downloadCount, viewModel, downloadSitesTextView, view);
        LocalDatabase database = viewModel.database;
        // The change listener is added under the database lock after ensureOpen, before the
        // history is loaded, so changes made during loading still reach it.
        synchronized (database.lock) {
            database.ensureOpen();
            database.addChangeListener(downloadCountUpdate);

        }
        loadHistory(view, viewModel);
        LinearLayout adContainer = view.findViewById(R.id.banner_layout);
        // The loader is given the container and no reference to it is kept.
        new BannerAdLoader(requireContext(), adContainer);


        // The locale is applied last, after every listener and text above has been set.
        Application.applyEnglishLocale(this.requireContext());
        Application.applyEnglishLocale(view.getContext());

        return view;
    }






























}
