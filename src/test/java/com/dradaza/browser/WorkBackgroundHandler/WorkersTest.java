/*
 * Runs the app's two workers one at a time through the test WorkManager and checks the
 * notifications they post. The review reminder must appear only when a saved site exists and
 * reviewdone is not set. The update notice must appear only when the update.versionCode system
 * property offers a version.
 */
package com.dradaza.browser.WorkBackgroundHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.model.DocumentStore;

import storage.StoredDocument;

import com.dradaza.browser.DeviceHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkersTest {
    @Before
    public void startDevice() {
        DeviceHost.startWorkManager();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noUpdateOnOffer() {
        // System properties live for the whole JVM, so the offered version is cleared after each
        // test to keep it out of later ones.
        System.clearProperty("update.versionCode");
    }

    private void run(Class<? extends ListenableWorker> worker) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).build();
        WorkManager workManager = WorkManager.getInstance(app);
        // get() waits until the enqueue is recorded; idling the main looper then lets the direct
        // executors finish the worker's run.
        workManager.enqueue(request).getResult().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Every run must succeed, so a failing worker fails here rather than at a later
        // notification check.
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.getId()).get().getState());
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void reviewReminderNeedsASavedSiteAndNoReviewDone() throws Exception {
        StoredDocument site = new StoredDocument("site-1");
        site.put("Example", "_title");
        new DocumentStore().database.save(site, false);

        run(ReviewNotification.class);
        // The review reminder is looked up under notification ID 0.
        assertNotNull(shadowOf(notifications()).getNotification(0));

        // cancelAll clears the first reminder, so the next check sees only what the second run
        // posts.
        notifications().cancelAll();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("reviewdone", true).commit();
        run(ReviewNotification.class);
        assertNull(shadowOf(notifications()).getNotification(0));
    }

    @Test
    public void updateNotificationOnlyWhenAnUpdateIsOffered() throws Exception {
        run(UpdateCheckerWorker.class);
        // With no update.versionCode property set, the worker must post nothing.
        assertEquals(0, shadowOf(notifications()).size());

        System.setProperty("update.versionCode", "1000");
        // With the property set to 1000, one notification must now be present.
        run(UpdateCheckerWorker.class);
        assertEquals(1, shadowOf(notifications()).size());
    }
}
