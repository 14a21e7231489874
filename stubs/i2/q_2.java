package i2;

/** Stand-in for media3's NetworkTypeObserver: the current network type and its lock. */
public class q_2 {
    public final Object d = new Object();
    public int a;
}
