package f2;

/** Stand-in for media3's MediaPeriodId: a is the period uid, a() tells an ad period. */
public abstract class p0_2 {
    public Object a;

    public abstract boolean a();
}
