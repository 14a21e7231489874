/*
 * Checks ListenerGuard. A listener set before finish() runs once at finish, and a second finish()
 * runs nothing more. Setting null only clears the listener, and a listener set after finish runs
 * at once.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ListenerGuardTest {
    @Test
    public void aListenerRunsOnceAtFinishOrAtOnceAfterItAndNullOnlyClears() {
        ListenerGuard guard = new ListenerGuard();
        List<String> ran = new ArrayList<>();
        guard.setListener(() -> ran.add("first"));
        guard.finish();
        guard.finish();
        guard.setListener(null);
        guard.setListener(() -> ran.add("late"));
        assertEquals(List.of("first", "late"), ran);
    }
}
