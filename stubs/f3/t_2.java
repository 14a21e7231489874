package f3;

/** Stand-in for media3's SeekMap.Unseekable: a duration and no seeking. */
public final class t_2 implements y_2 {
    public final long durationUs;

    public t_2(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long j() {
        return durationUs;
    }

    @Override
    public boolean f() {
        return false;
    }
}
