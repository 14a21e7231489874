package media;

/** Stand-in for media3's DefaultBandwidthMeter: told when the network type changed. */
public abstract class BandwidthMeter {
    public abstract void onNetworkTypeChanged(int networkType);
}
