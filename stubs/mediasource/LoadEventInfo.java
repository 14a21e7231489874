package mediasource;

/** Stand-in for media3's LoadEventInfo. */
public final class LoadEventInfo {
}
