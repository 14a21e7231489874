package f2;

/** Stand-in for media3's Timeline.Period: E is its position in the window, in microseconds. */
public class h1_2 {
    public long E;
}
