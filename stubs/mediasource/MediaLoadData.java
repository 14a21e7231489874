package mediasource;

/** Stand-in for media3's MediaLoadData. */
public final class MediaLoadData {
}
