package app.downloads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Pair;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.TextView;

import com.dradaza.browser.LocalWebsiteViewer.ViewDownloadedFiles;
import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;
import com.sun.net.httpserver.HttpServer;

import device.FolderDocumentsProvider;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// THROWAWAY: downloads' own try-out, deleted after the run.
@RunWith(RobolectricTestRunner.class)
public class ZzDownloadsTryRun {
    @Test
    public void run() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        Map<String, String[]> site = Map.of(
                "/", new String[]{"text/html", "<html><head><link rel=stylesheet href=style.css></head><body><a href=page2.html>two</a><img src=img.png><a href=missing.html>m</a><a href=http://example.invalid/x>ext</a></body></html>"},
                "/page2.html", new String[]{"text/html", "<html><body>second page</body></html>"},
                "/style.css", new String[]{"text/css", "body{color:red}"},
                "/img.png", new String[]{"image/png", "PNGDATA"});
        server.createContext("/", ex -> {
            String[] r = site.get(ex.getRequestURI().getPath());
            byte[] body = (r == null ? "nope" : r[1]).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", r == null ? "text/plain" : r[0]);
            ex.sendResponseHeaders(r == null ? 404 : 200, body.length);
            try (OutputStream o = ex.getResponseBody()) { o.write(body); }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Robolectric.setupContentProvider(FolderDocumentsProvider.class, FolderDocumentsProvider.AUTHORITY);
        SaveOfflineActivity main = Robolectric.buildActivity(SaveOfflineActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(main).getNextStartedActivity();
        System.out.println("TRY picker: " + picker);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, FolderDocumentsProvider.pickerAnswer());
        main.bottomNav.setSelectedItemId(R.id.nav_create);
        shadowOf(Looper.getMainLooper()).idle();
        CreateDownloadFragment create = main.downloadTabFragment;
        create.titleInput.setText("Local site");
        create.urlInput.setText(base);
        create.requireView().findViewById(R.id.download).performClick();
        for (int i = 0; i < 240 && !main.downloadState.finished; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(250);
        }
        shadowOf(Looper.getMainLooper()).idle();
        com.dradaza.browser.Fragments.OngoingDownloadLogsFragment logs = main.ongoingLogsFragment;
        System.out.println("TRY finished=" + main.downloadState.finished + " selectedTab=" + main.bottomNav.getSelectedItemId() + " ongoingVisible=" + main.bottomNav.getMenu().findItem(R.id.nav_ongoing_downloads).isVisible());
        System.out.println("TRY dir=" + logs.directoryText.getText() + " size=" + logs.fileSizeText.getText() + " found=" + logs.filesDiscoveredText.getText() + " downloaded=" + logs.filesDownloadedText.getText() + " errors=" + logs.errorCountText.getText() + " rows=" + ((DownloadAdapter) logs.adapterRef.get()).getItemCount() + " errorsMap=" + logs.logEntries);
        System.out.println("TRY create form visible=" + create.createLayout.getVisibility());
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("TRY last dialog: " + (d == null ? null : shadowOf(d).getTitle()) + " showing=" + (d != null && d.isShowing()));
        String id = main.downloadState.database.mappingId;
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(new FolderDocumentsProvider() {{ attachInfo(main, null); }}.directory().toPath())) {
            files.forEach(p -> System.out.println("TRY file " + p));
        } catch (Exception e) { System.out.println("TRY walk " + e); }
        System.out.println("TRY record " + new app.model.DocumentStore().database.getDocument(id).getRecord().content);

        logs.openDirectoryButton.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        ViewDownloadedFiles viewer = Robolectric.buildActivity(ViewDownloadedFiles.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("TRY viewer loads " + shadowOf(viewer.webView).getLastLoadedUrl());
        for (String u : new String[]{base, base + "page2.html", base + "style.css", base + "img.png", base + "missing.html", "http://example.invalid/x"}) {
            WebResourceResponse r = shadowOf(viewer.webView).getWebViewClient().shouldInterceptRequest(viewer.webView, req(u));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            r.getData().transferTo(out);
            System.out.println("TRY serve " + u + " -> " + r.getMimeType() + " : " + out.toString(StandardCharsets.UTF_8));
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("TRY drawer " + viewer.adapter.items);
        server.stop(0);
    }

    static WebResourceRequest req(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
