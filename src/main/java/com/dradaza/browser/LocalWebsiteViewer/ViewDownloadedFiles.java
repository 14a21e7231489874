/*
 * Activity that reopens a saved site in a WebView. onCreate loads the site's stored profile,
 * copies its URL-to-content-Uri entries into a map, keeps _initialURL and hands the map to UiTask
 * 6. The map's keys also feed the search field's suggestions, and DownloadsDeferredTask then runs
 * on a new thread. The options menu switches a desktop user agent and pinch zoom through the
 * static handleMenuItem.
 */
package com.dradaza.browser.LocalWebsiteViewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.dradaza.browser.Application;
import com.dradaza.browser.R;

import ads.UiTask;
import app.dispatch.BaseActivity;
import app.downloads.DownloadListAdapter;
import app.downloads.EditorActionHandler;
import app.downloads2.CacheFillConsumer;
import app.downloads2.DownloadsClickListener;
import app.downloads2.DownloadsDeferredTask;
import app.downloads2.SuggestionAdapter;
import app.model.DocumentStore;
import crash.ErrorReporter;
import storage.StoredDocument;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Opens one saved site offline. The site's document id comes in the extra "__id"; its saved URLs
 * and their content URIs become the map the web view is served from (UiTask 6), and the same URLs
 * are the search field's suggestions.
 */
public class ViewDownloadedFiles extends BaseActivity {
    public AutoCompleteTextView searchTextView;
    public DownloadListAdapter adapter;
    public WebView webView;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public RecyclerView recyclerView;
    public String initialUrl;
    public String defaultUserAgent;

    /**
     * Callers start the viewer with this intent, so the profile id travels under the same "__id"
     * key that onCreate reads.
     */
    public static Intent createIntent(Context context, String profileId) {
        return new Intent(context, ViewDownloadedFiles.class).putExtra("__id", profileId);
    }

    /**
     * "desktop_mode" swaps the default user agent for one without the mobile token; "enable_zoom"
     * turns pinch zoom on or off. Both flip the item's check first.
     */
    public static void handleMenuItem(ViewDownloadedFiles activity, MenuItem item) {
        if (item.getItemId() == R.id.desktop_mode) {
            item.setChecked(!item.isChecked());
            // defaultUserAgent must already be set when this runs. Desktop mode removes the
            // "Mobile " token, so "A Mobile B" becomes "A B"; unchecking puts back
            // defaultUserAgent as stored.
            activity.webView.getSettings().setUserAgentString(item.isChecked()
                    ? activity.defaultUserAgent.replace("Mobile ", "") : activity.defaultUserAgent);
            // Reloading fetches the page again, so the site sees the new user agent.
            activity.webView.reload();
        } else if (item.getItemId() == R.id.enable_zoom) {
            item.setChecked(!item.isChecked());
            activity.setZoomEnabled(item.isChecked());
        }
    }

    public void setZoomEnabled(boolean enabled) {
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(enabled);
        settings.setBuiltInZoomControls(enabled);
        // Zoom stays pinch-only: the on-screen zoom buttons are hidden whether zoom is on or off.
        settings.setDisplayZoomControls(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.applyEnglishLocale(this);
        setContentView(R.layout.activity_view_downloaded_files);
        ErrorReporter.getInstance().setCustomKey("UsedViewDownloadedWebsite", true);

        webView = findViewById(R.id.webview);
        searchTextView = findViewById(R.id.url);
        StoredDocument profile = new DocumentStore().database.findProfile(getIntent().getStringExtra("__id"));
        // Reserved keys are skipped, so the map holds only saved URL -> content URI entries.
        HashMap map = new HashMap();
        // CacheFillConsumer is given both the map and the profile, so it can read each key's value
        // while filling the map.
        profile.getRecord().properties.getKeys().forEach(new CacheFillConsumer(map, profile));
        initialUrl = profile.getValue("_initialURL");
        // onCreate runs on the UI thread, so runOnUiThread executes UiTask 6 at once, before the
        // suggestions and listeners below are set.
        runOnUiThread(new UiTask(this, 6, map));

        // The suggestions are filled before the adapter is set, so the filter copies all of them.
        searchTextView.setAdapter(new SuggestionAdapter(this, new LinkedList(map.keySet())));
        searchTextView.setOnEditorActionListener(new EditorActionHandler(this, 1));
        searchTextView.setOnClickListener(new DownloadsClickListener(this, 0));
        // The deferred task runs off the main thread, after the views it may use have been found.
        new Thread(new DownloadsDeferredTask(this, 0)).start();
    }
}
