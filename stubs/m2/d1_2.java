package m2;

/** Stand-in for media3's PlaylistTimeline: K holds the child timelines. */
public abstract class d1_2 extends f2.k1_2 {
    public f2.k1_2[] K;
}
