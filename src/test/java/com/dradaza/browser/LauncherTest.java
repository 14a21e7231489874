/*
 * Resolves the launcher intent against this package's manifest and checks that it names
 * SplashActivityManager. It then starts that activity with the same intent, as a device would, and
 * checks the app's application class and the splash layout.
 */
package com.dradaza.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.dradaza.browser.SplashActivity.SplashActivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Before
    public void startDevice() {
        // Starting the splash enqueues background work, so WorkManager must be installed before
        // the activity is built.
        DeviceHost.startWorkManager();
    }

    @Test
    public void launcherShowsSplash() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(SplashActivityManager.class.getName(), info.activityInfo.name);

        Activity splash = Robolectric.buildActivity(SplashActivityManager.class, launcher).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Unqualified Application here is this package's com.dradaza.browser.Application, so the
        // check proves the manifest's application class was instantiated.
        assertEquals(Application.class, app.getClass());
        // A non-null next_button shows the splash layout was inflated after the looper ran its
        // startup posts.
        assertNotNull(splash.findViewById(R.id.next_button));
    }
}
