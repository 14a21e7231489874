package media;

/** Stand-in for media3's NetworkTypeObserver: the current network type and its lock. */
public class NetworkTypeObserver {
    public final Object lock = new Object();
    public int networkType;
}
