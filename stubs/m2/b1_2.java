package m2;

import androidx.media3.exoplayer.ExoPlaybackException;

/** Stand-in for media3's PlayerMessage: target a, type d, payload e; b(true) marks it processed. */
public final class b1_2 {
    public Target a;
    public int d;
    public Object e;
    public boolean processed;

    public synchronized void b(boolean isDelivered) {
        processed = true;
        notifyAll();
    }

    /** Stand-in for media3's PlayerMessage.Target. */
    public interface Target {
        void b(int messageType, Object payload) throws ExoPlaybackException;
    }
}
