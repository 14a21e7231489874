package exoplayer;

import androidx.media3.exoplayer.ExoPlaybackException;

/** Stand-in for media3's PlayerMessage: its target, type and payload; markAsProcessed(true) marks it processed. */
public final class PlayerMessage {
    public Target target;
    public int type;
    public Object payload;
    public boolean processed;

    /**
     * isDelivered is ignored here; media3 records it for blockUntilDelivered.
     */
    public synchronized void markAsProcessed(boolean isDelivered) {
        processed = true;
        notifyAll();
    }

    /** Stand-in for media3's PlayerMessage.Target. */
    public interface Target {
        void handleMessage(int messageType, Object payload) throws ExoPlaybackException;
    }
}
