/*
 * Checks that AppSetIdClient answers with a local ID when Play services are absent, and that the
 * ID has scope 1. The same ID must come back from a second client and again after the static cache
 * is cleared.
 */
package appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import appsetid.AppSetID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import task.Task;

@RunWith(RobolectricTestRunner.class)
public class AppSetIdClientTest {
    private static AppSetID idOf(Task task) {
        // The task completes through main-looper work, so the looper must be idled before the
        // task's success and result are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isSuccessful());
        return (AppSetID) task.getResult();
    }

    @Test
    public void withoutPlayServicesTheLocalIdAnswersAndStaysTheSame() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the static cache first makes the first call build or load the ID itself, not
        // reuse one cached by earlier code in this process.
        AppSetIdCache.instance = null;
        AppSetID first = idOf(new AppSetIdClient(context).getAppSetId());
        assertNotNull(first.id);
        assertEquals(1, first.scope);
        assertEquals(first.id, idOf(new AppSetIdClient(context).getAppSetId()).id);

        // A new process has a new cache; the ID is kept in the app's preferences.
        AppSetIdCache.instance = null;
        assertEquals(first.id, idOf(new AppSetIdClient(context).getAppSetId()).id);
    }
}
