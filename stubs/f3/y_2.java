package f3;

/** Stand-in for media3's SeekMap: j() is the duration in microseconds, f() tells whether it can seek. */
public interface y_2 {
    long j();

    boolean f();
}
