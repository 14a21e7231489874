package media;

/** Stand-in for media3's Timeline: getPeriodByUid(uid, period) fills the period with that uid. */
public abstract class Timeline {
    public abstract boolean isEmpty();

    public abstract Period getPeriodByUid(Object uid, Period period);
}
