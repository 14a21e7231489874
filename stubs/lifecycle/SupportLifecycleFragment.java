package lifecycle;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import taskcore.StopCallbackHolder;

/** Stand-in for the headless lifecycle fragment of Play services: tells its callbacks when the activity stops. */
public class SupportLifecycleFragment extends Fragment {
    public static final WeakHashMap fragmentsByActivity = new WeakHashMap();
    private final Map<String, StopCallbackHolder> callbacks = new HashMap<>();

    public final Object getCallbackOrNull(Class type, String tag) {
        synchronized (callbacks) {
            return type.cast(callbacks.get(tag));
        }
    }

    public final void addCallback(String tag, StopCallbackHolder callback) {
        synchronized (callbacks) {
            callbacks.put(tag, callback);
        }
    }

    /**
     * Only stop reaches callbacks here; Play services also forwards start, resume and destroy.
     */
    @Override
    public void onStop() {
        super.onStop();
        synchronized (callbacks) {
            for (StopCallbackHolder callback : callbacks.values()) {
                callback.onStop();
            }
        }
    }
}
