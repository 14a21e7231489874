package exoplayer;

import android.util.Pair;

import app.work.MultiTypeHolder;

/** Stand-in for media3's forwarded window events: hands them to the media source list's listener. */
public final class WindowEventRunnable extends ForwardedEvent {
    public WindowEventRunnable(MultiTypeHolder holder, Pair pair, int kind) {
        super(holder, pair, kind);
    }

    @Override
    public void run() {
        mediasource.MediaSourceEventListener media = (mediasource.MediaSourceEventListener) listener();
        switch (kind) {
            case 0:
                // media3's onLoadStarted also takes load info and media data; here it gets
                // neither.
                media.onLoadStarted(windowIndex(), periodId());
                return;
            case 1:
                media.onMediaPeriodReleased(windowIndex(), periodId());
                return;
            case 2:
                ((drm.DrmEventListener) listener()).onDrmKeysLoaded(windowIndex(), periodId());
                return;
            default:
                media.onUpstreamDiscarded(windowIndex(), periodId());
        }
    }
}
