/*
 * On stop, cancels each still-reachable weakly held listener, then clears the list.
 */
package taskcore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lifecycle.SupportLifecycleFragment;

import tasks.TaskListener;

/** Stand-in for the Tasks "TaskOnStopCallback": cancels the bound listeners when the activity stops. */
public final class StopCallbackHolder {
    public final List listeners = new ArrayList();

    public StopCallbackHolder(SupportLifecycleFragment fragment) {
        fragment.addCallback("TaskOnStopCallback", this);
    }

    public final void onStop() {
        synchronized (listeners) {
            for (Object reference : listeners) {
                TaskListener listener = (TaskListener) ((WeakReference) reference).get();
                if (listener != null) {
                    listener.cancel();
                }
            }
            listeners.clear();
        }
    }
}
