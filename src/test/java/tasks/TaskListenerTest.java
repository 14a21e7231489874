/*
 * Checks which Task listeners run, with what values and in what order, for a TaskCompletionHelper
 * completed once. listen adds a success and a complete listener without an executor, and a failure
 * listener on DirectExecutor. The main looper is idled before the calls are compared.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import executors.DirectExecutor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import task.Task;

@RunWith(RobolectricTestRunner.class)
public class TaskListenerTest {
    private final List<String> calls = new ArrayList<>();

    private void listen(Task task, String name) {
        task.addOnSuccessListener(done -> calls.add(name + " success " + done.getResult()));
        task.addOnFailureListener(DirectExecutor.INSTANCE, e -> calls.add(name + " failure " + e.getMessage()));
        task.addOnCompleteListener(done -> calls.add(name + " complete " + done.isSuccessful()));
    }

    @Test
    public void listenersRunWithTheResultAlsoWhenAddedAfterCompletion() {
        TaskCompletionHelper source = new TaskCompletionHelper();
        listen(source.task, "early");
        source.setResult("token");
        // The result is already set, so this exception must change nothing: no listener line
        // mentions "too late".
        source.setException(new Exception("too late"));
        listen(source.task, "late");
        shadowOf(Looper.getMainLooper()).idle();

        // All four listeners here wait for the main looper, so they run in the order they were
        // added.
        assertEquals(List.of("early success token", "early complete true", "late success token", "late complete true"), calls);
    }

    @Test
    public void failureReachesFailureListenersOnly() {
        TaskCompletionHelper source = new TaskCompletionHelper();
        listen(source.task, "early");
        source.setException(new Exception("no network"));
        listen(source.task, "late");
        shadowOf(Looper.getMainLooper()).idle();

        // Failure listeners on DirectExecutor run at once, the early one inside setException and
        // the late one when it is added. Both run before idle() runs the queued complete
        // listeners.
        assertEquals(List.of("early failure no network", "late failure no network", "early complete false", "late complete false"), calls);
    }
}
