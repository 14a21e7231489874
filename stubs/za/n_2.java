package za;

/** Stand-in for Firebase components' OptionalProvider: a the deferred handler, b the provider (d until provided). */
public final class n_2 {
    public static final vb.c_2 d = () -> null;
    public vb.a_2 a;
    public vb.c_2 b = d;
}
