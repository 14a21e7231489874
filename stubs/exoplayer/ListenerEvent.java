package exoplayer;

/** Stand-in for media3's listener event (video size changed, kind 8). */
public final class ListenerEvent {
    public final int kind;
    public final Object value;

    public ListenerEvent(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
