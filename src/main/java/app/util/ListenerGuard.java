package app.util;

/**
 * Runs a FinishListener once after finish(). A listener set after finish() runs immediately on the
 * caller's thread.
 */
public final class ListenerGuard {

    public boolean setRefreshed;

    public FinishListener listener;

    public boolean setRefreshing;


    public final void setListener(FinishListener listener) {
        synchronized (this) {
            // Blocks while finish() is calling the old listener, so a swap cannot interleave with
            // that call. Interrupts are ignored and the wait resumes.
            while (setRefreshing) {
                try {
                    wait();
                } catch (InterruptedException unused) {
                }
            }
            if (this.listener == listener) {
                return;
            }
            this.listener = listener;
            // A listener cleared with null has nothing to run.
            if (!setRefreshed || listener == null) {
                return;
            }
        }
        // Runs outside the lock so the listener may call back into this guard.
        listener.onFinish();
    }

    public final void finish() {
        FinishListener updateReceiver;
        synchronized (this) {
            // Only the first call runs the listener; later calls return immediately.
            if (setRefreshed) {
                return;
            }
            setRefreshed = true;
            setRefreshing = true;
            updateReceiver = this.listener;
        }

        if (updateReceiver != null) {
            try {
                updateReceiver.onFinish();
            } catch (Throwable e) {
                // The flag is cleared even on failure, so setListener callers blocked in wait()
                // still wake.
                synchronized (this) {
                    setRefreshing = false;
                    notifyAll();
                }
                throw e;
            }
        }
        synchronized (this) {
            setRefreshing = false;
            notifyAll();
        }
    }
}
