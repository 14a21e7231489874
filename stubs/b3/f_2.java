package b3;

/** Stand-in for media3's DefaultBandwidthMeter: a(type) is told the network type changed. */
public abstract class f_2 {
    public abstract void a(int networkType);
}
