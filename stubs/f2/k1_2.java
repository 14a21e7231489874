package f2;

/** Stand-in for media3's Timeline: r() is isEmpty, i(uid, period) fills the period with that uid. */
public abstract class k1_2 {
    public abstract boolean r();

    public abstract h1_2 i(Object uid, h1_2 period);
}
