/*
 * Robolectric tests of InAppReviewManager. With its Play service client, requestReviewFlow
 * completes at once with a no-op ReviewInfoImpl that carries a pending intent, and the service is
 * left unbound. launchReviewFlow with that info then succeeds with a null result. With the client
 * nulled, the request still completes, as a failure.
 */
package review;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import task.Task;

@RunWith(RobolectricTestRunner.class)
public class InAppReviewManagerTest {
    @Test
    public void reviewInfoRequestCompletesAndLaunchedFlowEnds() {
        InAppReviewManager manager = new InAppReviewManager(RuntimeEnvironment.getApplication());
        Task request = manager.requestReviewFlow();
        // Success is asserted without running the looper, so the request task must already be
        // complete when requestReviewFlow returns.
        assertTrue(request.isSuccessful());
        ReviewInfoImpl info = (ReviewInfoImpl) request.getResult();
        assertNotNull(info.pendingIntent);
        assertTrue(info.isNoOp);
        // The reply unbinds the service.
        assertNull(manager.playServiceClient.service);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Task flow = manager.launchReviewFlow(activity, info);
        // The launch result is read only after the main looper has run the work queued on it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(flow.isSuccessful());
        assertNull(flow.getResult());
    }

    @Test
    public void withoutAPlayStoreTheRequestFails() {
        InAppReviewManager manager = new InAppReviewManager(RuntimeEnvironment.getApplication());
        manager.playServiceClient = null;
        Task request = manager.requestReviewFlow();
        // Checking isComplete as well as not isSuccessful means a task left pending would also
        // fail the test.
        assertTrue(request.isComplete());
        assertFalse(request.isSuccessful());
    }
}
