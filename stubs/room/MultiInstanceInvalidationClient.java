package room;

/** Stand-in for Room's MultiInstanceInvalidationClient, with its invalidation tracker. */
public final class MultiInstanceInvalidationClient {
    public InvalidationTracker invalidationTracker;
}
