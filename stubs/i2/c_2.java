package i2;

/** Stand-in for media3's ConditionVariable: d() opens it and wakes the waiters. */
public final class c_2 {
    private boolean open;

    public synchronized void d() {
        open = true;
        notifyAll();
    }

    public synchronized boolean isOpen() {
        return open;
    }
}
