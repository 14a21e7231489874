package x2;

/** Stand-in for media3's LoadEventInfo. */
public final class LoadEventInfo {
}
