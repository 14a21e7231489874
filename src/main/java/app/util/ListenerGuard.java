/*
 * Runs a finish listener once finish() is called, whether the listener was set before or after.
 * finish() flips finished once and calls the current listener outside the lock. setListener on a
 * finished guard calls the new listener at once. While finish() is calling back, notifying is
 * true, and setListener waits until the callback returns.
 */
package app.util;

public final class ListenerGuard {

    public boolean finished;

    public FinishListener listener;

    public boolean notifying;


    public final void setListener(FinishListener listener) {
        synchronized (this) {
            // The loop rechecks after each wakeup. An interrupt is swallowed and the wait goes on.
            while (notifying) {
                try {
                    wait();
                } catch (InterruptedException unused) {
                }
            }
            // Setting the same listener again returns early, so it is not run twice.
            if (this.listener == listener) {
                return;
            }
            this.listener = listener;
            // A listener cleared with null has nothing to run.
            if (!finished || listener == null) {
                return;
            }
        }
        listener.onFinish();
    }

    public final void finish() {
        FinishListener current;
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
            notifying = true;
            current = this.listener;
        }

        if (current != null) {
            try {
                current.onFinish();
            } catch (Throwable e) {
                // Before the exception is rethrown, the flag is cleared and waiters are woken, so
                // setListener callers do not block forever.
                synchronized (this) {
                    notifying = false;
                    notifyAll();
                }
                throw e;
            }
        }
        synchronized (this) {
            notifying = false;
            notifyAll();
        }
    }
}
