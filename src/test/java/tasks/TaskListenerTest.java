package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import executors.DirectExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lifecycle.SupportLifecycleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import task.Task;

import taskcore.StopCallbackHolder;

import taskutil.ExecutorUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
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
        source.setException(new Exception("too late"));
        listen(source.task, "late");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("early success token", "early complete true", "late success token", "late complete true"), calls);
    }

    @Test
    public void failureReachesFailureListenersOnly() {
        TaskCompletionHelper source = new TaskCompletionHelper();
        listen(source.task, "early");
        source.setException(new Exception("no network"));
        listen(source.task, "late");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("early failure no network", "late failure no network", "early complete false", "late complete false"), calls);
    }

    @Test
    public void successChainRunsOnSuccessAndPassesFailuresOn() {
        Task chained = ExecutorUtils.forResult(2)
                .onSuccessTask(DirectExecutor.INSTANCE, value -> ExecutorUtils.forResult((Integer) value * 10))
                .continueWithTask(DirectExecutor.INSTANCE, done -> ExecutorUtils.forResult(done.getResult() + "!"));
        assertEquals("20!", chained.getResult());

        Exception fetchFailed = new Exception("fetch failed");
        Task skipped = ExecutorUtils.forException(fetchFailed)
                .onSuccessTask(DirectExecutor.INSTANCE, value -> {
                    calls.add("activated");
                    return ExecutorUtils.forResult(null);
                });
        assertFalse(skipped.isSuccessful());
        assertSame(fetchFailed, skipped.exception);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void listenerBoundToAStoppedActivityDoesNotRun() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        SupportLifecycleFragment fragment = new SupportLifecycleFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(fragment, "SupportLifecycleFragmentImpl").commitNow();
        TaskCompletionHelper source = new TaskCompletionHelper();
        TaskListenerDispatcher registration = new TaskListenerDispatcher(TaskConstants.executor, (OnCompleteListener) done -> calls.add("complete"));
        source.task.listenerQueue.add(registration);
        StopCallbackHolder stopCallback = new StopCallbackHolder(fragment);
        stopCallback.listeners.add(new WeakReference<>(registration));
        assertSame(stopCallback, fragment.getCallbackOrNull(StopCallbackHolder.class, "TaskOnStopCallback"));

        controller.pause().stop();
        source.setResult(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(calls.isEmpty());
    }
}
