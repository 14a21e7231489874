package concurrency;

/** Stand-in for Firebase's scheduled-future completer, with the future it completes. */
public final class ScheduledFutureCompleter {
    public final Object future;

    public ScheduledFutureCompleter(Object future) {
        this.future = future;
    }
}
