package exoplayer;

/** Stand-in for media3's MediaSourceList: its event dispatcher and the listener its forwarded events reach. */
public final class MediaSourceHolder {
    public final Object dispatcher;
    public final Object eventListener;

    public MediaSourceHolder(Object dispatcher, Object eventListener) {
        this.dispatcher = dispatcher;
        this.eventListener = eventListener;
    }
}
