package r2;

/** Stand-in for media3's DefaultDrmSessionManager.PreacquiredSessionReference. */
public final class f_2 {
    public Object A;
    public Object B;
    public boolean C;
    public g_2 D;
}
