package ab;

/** Stand-in for Firebase's DelegatingScheduledFuture. */
public final class g_2 extends l0.i_2 {
}
