package k1;

/** Stand-in for media3's listener event (video size changed, kind 8). */
public final class c_2 {
    public final int kind;
    public final Object value;

    public c_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
