/*
 * Packs unrelated jobs into one Runnable, whose three untyped slots are cast according to kind
 * when run executes. Kind 2 unpacks a Pair of an Integer and a media period id and passes them,
 * with the exception in the third slot, to the DRM listener held by the holder's delegate. Kind 12
 * feeds every URL in a list to the crawler. Any other kind throws, so whoever creates a job must
 * match each kind with the argument types its case casts to.
 */
package app.dispatch;

import android.util.Pair;

import java.util.ArrayList;

import app.support.WebAssetCrawler;
import app.work.MultiTypeHolder;

import download.DownloadSession;

/**
 * Runs one of several jobs, chosen by kind. Kind 2 (MultiTypeHolder) hands a DRM session error
 * on to the media source list's listener; kind 12 (DownloadInitTask) queues the URLs the browser
 * requested while it showed the start page.
 */
public final class JobRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public JobRunnable(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                MultiTypeHolder holder = (MultiTypeHolder) first;
                // The Pair's first element must be an Integer and its second a MediaPeriodId,
                // matching the first two parameters of onDrmSessionError.
                Pair pair = (Pair) second;
                ((drm.DrmEventListener) ((exoplayer.MediaSourceHolder) holder.delegate).eventListener)
                        .onDrmSessionError((Integer) pair.first, (mediasource.MediaPeriodId) pair.second, (Exception) third);
                return;
            }
            case 12: {
                WebAssetCrawler crawler = (WebAssetCrawler) first;
                ArrayList urls = (ArrayList) second;
                DownloadSession session = (DownloadSession) third;
                // They belong to the start page as much as the start URL does, so they take its
                // depth 0 and it as referrer; the crawler's rules skip the known ones.
                for (Object url : urls) {
                    crawler.downloadResource((String) url, 0, session.startUrl);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("No job of kind " + kind);
        }
    }
}
