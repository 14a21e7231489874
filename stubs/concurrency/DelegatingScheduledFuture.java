package concurrency;

/** Stand-in for Firebase's DelegatingScheduledFuture. */
public final class DelegatingScheduledFuture extends concurrency.ResolvableFuture {
}
