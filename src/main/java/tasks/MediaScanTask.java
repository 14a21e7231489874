/*
 * Opens the saved page through the crawler's content resolver, reads it whole as UTF-8 text, and
 * passes that text with the page URL and depth to the crawler. The crawler owns the resolver and
 * the link queue, so this task holds only what it needs for one page.
 */
package tasks;

import android.net.Uri;
import android.util.Log;

import app.support.WebAssetCrawler;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Kind 1 (BackgroundTask, after a page is saved): reads the saved file back and hands its text to
 * the crawler, which queues the page's links one level deeper.
 */
public final class MediaScanTask implements Runnable {
    public final int depth;
    public final int kind;
    public final WebAssetCrawler crawler;
    public final Uri savedFile;
    public final String pageUrl;

    public MediaScanTask(int depth, int kind, WebAssetCrawler crawler, Uri savedFile, String pageUrl) {
        this.depth = depth;
        this.kind = kind;
        this.crawler = crawler;
        this.savedFile = savedFile;
        this.pageUrl = pageUrl;
    }

    @Override
    public final void run() {
        // Only kind 1 does any work; every other kind returns without doing anything.
        switch (kind) {
            case 1:
                // try-with-resources closes the stream even when reading fails; a null stream
                // fails on the read and lands in the catch.
                try (InputStream in = crawler.resolver.openInputStream(savedFile)) {
                    // The whole file is held in memory and decoded as UTF-8 whatever charset the
                    // page declared; malformed bytes become replacement characters.
                    String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    crawler.extractLinks(text, depth, pageUrl);
                } catch (Exception e) {
                    // A failure is only logged: the page stays saved, but none of its links are
                    // queued.
                    Log.e(MediaScanTask.class.getSimpleName(), "Scan failed : " + savedFile, e);
                }
                break;
        }
    }
}
