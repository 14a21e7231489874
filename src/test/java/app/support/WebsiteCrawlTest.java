package app.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;
import com.sun.net.httpserver.HttpServer;

import app.downloads.CreateDownloadFragment;
import app.model.DocumentStore;
import device.FolderDocumentsProvider;
import download.ChangeType;
import download.DownloadItem;
import download.DownloadListener;
import download.DownloadSession;
import download.FileType;
import storage.StoredDocument;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Saving a website served on this machine, followed on the ongoing tab. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteCrawlTest {
    final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    /**
     * Filled in setup before any request arrives, and only read by the server threads after that.
     */
    final Map<String, String> pages = new HashMap<>();
    /**
     * Holds a request for blockedPath until counted down. stopServers counts it down too, so a
     * blocked handler never outlives its test.
     */
    final CountDownLatch release = new CountDownLatch(1);
    /**
     * volatile because the test thread sets it and server threads read it. It must be set before
     * the download starts so the matching request blocks.
     */
    volatile String blockedPath = "";
    /**
     * Used only by the retry test, which never fetches it.
     */
    static final String PAGE = "http://site.test/";
    HttpServer site;
    HttpServer external;
    FolderDocumentsProvider storage;

    /** A server on a loopback address that answers from pages, and 404 for anything else. */
    HttpServer serve(String address) throws Exception {
        // Port 0 lets the system pick a free port. home() and the external link read the actual
        // port back from the server.
        HttpServer server = HttpServer.create(new InetSocketAddress(address, 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requested.add(address + path);
            if (path.equals(blockedPath)) {
                try {
                    // The handler waits here until the latch is released, keeping this response in
                    // flight.
                    release.await();
                } catch (InterruptedException ignored) {
                }
            }
            String body = pages.get(path);
            // An unknown path gets a 404 with a short body. For missing.html, the crawl records
            // this as a removed item.
            byte[] bytes = (body != null ? body : "no such page").getBytes(StandardCharsets.UTF_8);
            // The content type follows the extension: .css, then .png, and anything else is HTML,
            // including "/" and the pages.
            String type = path.endsWith(".css") ? "text/css" : path.endsWith(".png") ? "image/png" : "text/html";
            exchange.getResponseHeaders().add("Content-Type", type);
            // The status and exact content length are sent before the body is written.
            exchange.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    String home() {
        return "http://127.0.0.1:" + site.getAddress().getPort() + "/";
    }

    @Before
    public void serveSiteAndStorage() throws Exception {
        // A new process would start with a new session on this test's database.
        SaveOfflineActivity.downloadStateRef.set(new DownloadSession());
        storage = Robolectric.buildContentProvider(FolderDocumentsProvider.class)
                .create(FolderDocumentsProvider.AUTHORITY).get();
        site = serve("127.0.0.1");
        external = serve("127.0.0.2");
        // The home page links a stylesheet, a page, an image under img/, a page that answers 404,
        // and a page on the external host.
        pages.put("/", "<html><head><title>Home</title><link rel=\"stylesheet\" href=\"/style.css\"></head><body>"
                + "<a href=\"page2.html\">two</a><img src=\"img/logo.png\"><a href=\"missing.html\">gone</a>"
                + "<a href=\"http://127.0.0.2:" + external.getAddress().getPort() + "/away.html\">away</a></body></html>");
        pages.put("/style.css", "body { color: black; }");
        pages.put("/img/logo.png", "PNG");
        // page2 links page3 and page3 links page4, a chain used to test the depth limit.
        pages.put("/page2.html", "<a href=\"page3.html\">three</a>");
        pages.put("/page3.html", "<a href=\"page4.html\">four</a>");
        pages.put("/page4.html", "too deep");
        pages.put("/away.html", "elsewhere");
    }

    @After
    public void stopServers() {
        // Releasing the latch first lets any handler stuck on it finish, so stop(0) does not leave
        // it waiting.
        release.countDown();
        site.stop(0);
        external.stop(0);
    }

    /** The main screen, with the storage folder granted through the picker it opens. */
    SaveOfflineActivity startWithStorage() {
        SaveOfflineActivity activity = Robolectric.buildActivity(SaveOfflineActivity.class).setup().get();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, FolderDocumentsProvider.pickerAnswer());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Fills the create tab with the site and presses download; the rest of the form keeps its defaults. */
    DownloadSession download(SaveOfflineActivity activity) {
        CreateDownloadFragment create = activity.downloadTabFragment;
        create.titleInput.setText("Home");
        create.urlInput.setText(home());
        // The session is read after the delayed start has run, so its fields are set.
        create.requireView().findViewById(R.id.download).performClick();
        // DownloadInitTask is posted one second after the start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return create.getSession();
    }

    /** Lets the UI thread run while the crawl works, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 120 seconds of wall time, long enough for a whole crawl.
        long end = System.currentTimeMillis() + 120_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round runs the posted UI updates, which conditions such as the ongoing tab's
            // text depend on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // A last idle runs any update posted in the final round before the condition is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    String text(SaveOfflineActivity activity, int id) {
        return ((TextView) activity.ongoingLogsFragment.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void savesEachReachableFileRecordsItsUriAndCountsItOnTheOngoingTab() throws Exception {
        SaveOfflineActivity activity = startWithStorage();
        DownloadSession session = download(activity);
        waitFor(() -> session.finished);

        // Saved names are flattened: the root becomes index.html and img/logo.png becomes
        // img_logo.png. missing.html, page4 and the external page are absent.
        String[] saved = new File(storage.directory(), session.path).list();
        Arrays.sort(saved);
        assertArrayEquals(new String[]{"img_logo.png", "index.html", "page2.html", "page3.html", "style.css"}, saved);
        // The same-host depth (2 by default) stops page4; external links are off by default.
        assertFalse(requested.toString(), requested.contains("127.0.0.1/page4.html"));
        assertFalse(requested.toString(), requested.contains("127.0.0.2/away.html"));

        // The URL-to-URI mapping is stored in the document whose id is the session document's
        // mappingId.
        StoredDocument record = new DocumentStore().database.getDocument(session.document.mappingId);
        for (String path : new String[]{"", "page2.html", "page3.html", "style.css", "img/logo.png"}) {
            // Each key is the full URL, and "" stands for the root, home() itself. Its content is
            // compared with pages.get("/").
            String uri = record.getValue(home() + path);
            assertNotNull(path, uri);
            try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(uri))) {
                assertEquals(pages.get("/" + path), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        // The 404 for missing.html lands in the tracker's removedReasons.
        assertTrue(session.tracker.removedReasons.toString(), session.tracker.removedReasons.containsKey(home() + "missing.html"));

        // The counters show five saved files and one error, the 404.
        assertEquals("5", text(activity, R.id.files_downloaded));
        assertEquals("1", text(activity, R.id.error_count));
    }

    @Test
    public void cancelStopsFurtherFetches() throws Exception {
        // page2's response is held until release, so the cancel arrives while that fetch is in
        // flight.
        blockedPath = "/page2.html";
        SaveOfflineActivity activity = startWithStorage();
        DownloadSession session = download(activity);
        // Waits until the server has received the page2 request, which proves the fetch has
        // started.
        waitFor(() -> requested.contains("127.0.0.1/page2.html"));

        activity.ongoingLogsFragment.requireView().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Releasing after the cancel means page2 completes only once the session is cancelled, so
        // its link to page3 is not followed.
        release.countDown();
        // Zero active threads means every crawl thread has ended, so no further request can arrive
        // after the check below.
        waitFor(() -> session.activeThreads.get() == 0);

        // page2 was in flight when the download was cancelled; the page3 it links to is not fetched.
        assertFalse(requested.toString(), requested.contains("127.0.0.1/page3.html"));
        // The discovered-files label shows the cancelled text.
        assertTrue(text(activity, R.id.files_discovered).contains(activity.getString(R.string.cancelled)));
    }

    @Test
    public void aFolderThatCannotBeMadeStopsTheDownload() throws Exception {
        SaveOfflineActivity activity = startWithStorage();
        // A plain file holds the name of the downloads folder, so the folder cannot be made.
        assertTrue(new File(storage.directory(), "OfflineBrowser").createNewFile());
        DownloadSession session = download(activity);
        // The listeners hear the abort just after the session is marked paused.
        waitFor(() -> session.paused && text(activity, R.id.files_discovered).contains(activity.getString(R.string.cancelled)));

        // No request reached either server, so the failed folder stops the download before any
        // fetch.
        assertTrue(requested.isEmpty());
    }

    @Test
    public void aSaveThatSucceedsOnItsRetryIsReportedOnce() throws Exception {
        // The session is assembled by hand so tracker.updateItem can be called directly, without
        // the activity or servers.
        DownloadSession session = new DownloadSession();
        session.crawler = new WebAssetCrawler();
        session.document = new StoredDocument("1700000000000");
        // A value the store cannot write, so saves fail until it is replaced.
        session.document.put(Double.NaN, "_folderSize");
        DownloadItem item = new DownloadItem(PAGE, "index.html", 0, "", FileType.HTML);
        // The tracker holds PAGE as a pending item at index 0, which updateItem then saves.
        session.tracker.indexByUrl.put(PAGE, 0);
        session.tracker.pendingItems.put(PAGE, item);
        List<ChangeType> heard = Collections.synchronizedList(new ArrayList<>());
        session.tracker.listeners.add(new DownloadListener() {
            // Completion is recorded as null, so one list shows both the kind and the order of
            // events.
            public void onComplete(int total, HashMap<String, String> reasons) { heard.add(null); }
            public void onChange(String key, ChangeType type, int index, HashMap<String, String> reasons) { heard.add(type); }
            public void onError(String message) {}
            public void onAbort() {}
        });
        // The save runs on its own thread because updateItem waits between attempts, and the test
        // must change the document during that wait.
        Thread save = new Thread(() -> {
            try {
                session.tracker.updateItem(PAGE, item, Uri.parse("content://saved/index.html"), 0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        save.start();
        // The first save has failed once the thread waits to retry.
        while (save.isAlive() && save.getState() != Thread.State.TIMED_WAITING) {
            Thread.onSpinWait();
        }
        // A finite value lets the next save attempt succeed.
        session.document.put(1f, "_folderSize");
        save.join();
        // Only one UPDATED and one completion are heard, though the first save failed.
        assertEquals(Arrays.asList(ChangeType.UPDATED, null), heard);
    }
}
