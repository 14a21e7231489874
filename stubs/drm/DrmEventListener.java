package drm;

import mediasource.MediaPeriodId;

/** Stand-in for media3's DrmSessionEventListener. */
public interface DrmEventListener {
    /**
     * This listener has only three callbacks and none of them has a body, whereas media3's
     * listener has more, all of them default methods.
     */
    void onDrmKeysLoaded(int windowIndex, MediaPeriodId mediaPeriodId);

    void onDrmSessionError(int windowIndex, MediaPeriodId mediaPeriodId, Exception error);

    void onDrmSessionAcquired(int windowIndex, MediaPeriodId mediaPeriodId, int state);
}
