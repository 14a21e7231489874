/*
 * Tests ViewDownloadedFiles, which shows a saved site offline. The @Before step writes two pages
 * into the folder provider's directory, stores a document mapping each page URL to its file's
 * content URI, and opens the viewer on the site's ID. The tests call the viewer's WebViewClient
 * directly to check three things: saved URLs are served from their files, other URLs get a
 * not-found page, and every request is listed with whether it was found. They also check that file
 * and mixed-content access stay off, and that the address field suggests saved URLs by prefix.
 */
package com.dradaza.browser.LocalWebsiteViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.util.Pair;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;

import app.model.DocumentStore;
import device.FolderDocumentsProvider;
import storage.StoredDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The offline viewer of a saved site. */
@RunWith(RobolectricTestRunner.class)
public class ViewDownloadedFilesTest {
    static final String PAGE = "http://site.test/";
    static final String SECOND = "http://site.test/page2.html";
    ViewDownloadedFiles viewer;

    /** A saved site as the crawler leaves it: files in the granted folder, URL -> content URI. */
    @Before
    public void openSavedSite() throws Exception {
        // Building the provider with FolderDocumentsProvider.AUTHORITY makes document URIs with
        // that authority resolve to this instance and its directory.
        FolderDocumentsProvider provider = Robolectric.buildContentProvider(FolderDocumentsProvider.class)
                .create(FolderDocumentsProvider.AUTHORITY).get();
        StoredDocument site = new StoredDocument("1700000000000");
        site.put("1700000000000", "__id");
        site.put("Site", "_title");
        // _initialURL is the page the viewer loads first, which the first test checks is PAGE.
        site.put(PAGE, "_initialURL");
        site.put("WEBSITE", "_downloadType");
        // put takes the value first and the key second, as the __id line shows, so PAGE maps to
        // index.html's content URI.
        site.put(save(provider, "index.html", "<html>saved</html>"), PAGE);
        site.put(save(provider, "page2.html", "<html>two</html>"), SECOND);
        new DocumentStore().database.save(site, false);
        viewer = Robolectric.buildActivity(ViewDownloadedFiles.class,
                ViewDownloadedFiles.createIntent(RuntimeEnvironment.getApplication(), "1700000000000")).setup().get();
    }

    static String save(FolderDocumentsProvider provider, String name, String text) throws Exception {
        // Both pages go into one subfolder, and the returned document ID repeats that relative
        // path after ROOT_ID so the URI names the file just written.
        File dir = new File(provider.directory(), "OfflineBrowser/site.test/1");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // Example: page2.html gets the document ID ROOT_ID followed by
        // OfflineBrowser/site.test/1/page2.html, under FolderDocumentsProvider.AUTHORITY.
        return DocumentsContract.buildDocumentUri(FolderDocumentsProvider.AUTHORITY,
                FolderDocumentsProvider.ROOT_ID + "OfflineBrowser/site.test/1/" + name).toString();
    }

    static WebResourceRequest request(String url) {
        // A minimal request in which only the URL varies: always a main-frame GET with no headers,
        // redirect or gesture.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // transferTo copies until end of stream, so read returns the whole response body decoded
        // as UTF-8.
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void servesOnlySavedUrlsAndListsEachRequest() throws Exception {
        // setup has already loaded the site's _initialURL into the WebView.
        assertEquals(PAGE, shadowOf(viewer.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(viewer.webView).getWebViewClient();

        WebResourceResponse saved = client.shouldInterceptRequest(viewer.webView, request(PAGE));
        assertEquals("text/html", saved.getMimeType());
        assertEquals("<html>saved</html>", read(saved.getData()));
        WebResourceResponse unsaved = client.shouldInterceptRequest(viewer.webView, request("http://site.test/missing.png"));
        // An unsaved URL still gets a non-null response, whose body reports the URL as not found,
        // so the WebView uses that body instead of fetching the URL.
        assertTrue(read(unsaved.getData()).contains("URL was not found"));

        // The request list is filled through posted main-looper work, so both entries appear only
        // after idling: in request order, true for the saved URL and false for the missing one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(new Pair<>(PAGE, true), new Pair<>("http://site.test/missing.png", false)),
                viewer.adapter.items);
    }

    @Test
    public void savedPagesGetNoLocalFilesNorMixedContent() {
        // With these settings, saved pages can't read device files through file URLs, and a secure
        // page can't load insecure content.
        WebSettings settings = viewer.webView.getSettings();
        assertFalse(settings.getAllowFileAccess());
        assertFalse(settings.getAllowFileAccessFromFileURLs());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
    }

    @Test
    public void suggestsSavedUrlsForATypedPrefix() throws Exception {
        ListAdapter suggestions = viewer.searchTextView.getAdapter();
        ((android.widget.Filterable) suggestions).getFilter().filter("http://site.test/p");
        // Filter.filter works on a background thread and publishes on the main looper, so the loop
        // waits up to 100 × 20 ms, about two seconds, idling each time.
        for (int i = 0; i < 100 && suggestions.getCount() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, suggestions.getCount());
        assertEquals(SECOND, suggestions.getItem(0));
    }
}
