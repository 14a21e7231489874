package drm;

/** Stand-in for media3's DefaultDrmSessionManager.PreacquiredSessionReference. */
public final class PreacquiredSessionReference {
    /**
     * Fields only; media3's class also has acquire and release methods.
     */
    public Object eventDispatcher;
    public Object session;
    public boolean isReleased;
    public DefaultDrmSessionManager sessionManager;
}
