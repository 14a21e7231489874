package concurrency;

/** Stand-in for concurrent-futures' AbstractResolvableFuture: set gives the value, setException the failure; the first wins. */
public class ResolvableFuture {
    public Object value;
    public Throwable failure;
    public boolean done;

    public synchronized boolean set(Object result) {
        if (done) {
            return false;
        }
        value = result;
        done = true;
        notifyAll();
        return true;
    }

    public synchronized boolean setException(Throwable throwable) {
        if (done) {
            return false;
        }
        failure = throwable;
        done = true;
        notifyAll();
        return true;
    }
}
