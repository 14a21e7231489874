package l0;

/** Stand-in for concurrent-futures' AbstractResolvableFuture: i sets the value, j the failure; the first wins. */
public class i_2 {
    public Object value;
    public Throwable failure;
    public boolean done;

    public synchronized boolean i(Object result) {
        if (done) {
            return false;
        }
        value = result;
        done = true;
        notifyAll();
        return true;
    }

    public synchronized boolean j(Throwable throwable) {
        if (done) {
            return false;
        }
        failure = throwable;
        done = true;
        notifyAll();
        return true;
    }
}
