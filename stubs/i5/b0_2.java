package i5;

/** Stand-in for WorkManager's WorkerWrapper: Q is its result future. */
public final class b0_2 {
    public final s5.j_2 Q = new s5.j_2();
}
