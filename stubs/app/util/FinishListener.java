package app.util;

/** Stand-in for androidx.core's CancellationSignal.OnCancelListener, under the name ListenerGuard uses. */
public interface FinishListener {
    void onFinish();
}
