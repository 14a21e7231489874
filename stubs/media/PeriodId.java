package media;

/** Stand-in for media3's MediaPeriodId: the period uid, and isAd() tells an ad period. */
public abstract class PeriodId {
    public Object periodUid;

    public abstract boolean isAd();
}
