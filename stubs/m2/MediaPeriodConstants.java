package m2;

/** Stand-in for media3's C constants. */
public final class MediaPeriodConstants {
    public static final int INDEX_UNSET = -1;
}
