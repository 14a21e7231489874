package media;

/** Stand-in for media3's Timeline.Period: its position in the window, in microseconds. */
public class Period {
    public long positionInWindowUs;
}
