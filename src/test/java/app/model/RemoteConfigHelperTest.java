/*
 * Checks that the shared RemoteConfig from RemoteConfigHelper serves defaults until a fetch from a
 * local JSON file, named by a system property, is activated. fetchAndActivate chains three steps:
 * a read of the fetched cache, a FetchRequest on the fetch handler's executor, and
 * ActivateContinuation on the config's executor. await polls because those tasks finish on other
 * threads.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import config.ConfigContainer;
import config.ConfigFetchHandler;

import continuations.FetchRequest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import remoteconfig.ActivateContinuation;
import remoteconfig.RemoteConfig;
import task.Task;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigHelperTest {
    @After
    public void clearSource() {
        // Clearing the property after each test keeps a later test from fetching the file set
        // here.
        System.clearProperty(ConfigFetchHandler.SOURCE_PROPERTY);
    }

    /**
     * Polls up to 500 times at 10 ms intervals, about five seconds, then fails if the task is
     * still running.
     */
    private static Task await(Task task) throws InterruptedException {
        for (int i = 0; i < 500 && !task.isComplete(); i++) {
            Thread.sleep(10);
        }
        assertTrue("task did not complete", task.isComplete());
        return task;
    }

    private static Task fetchAndActivate(RemoteConfig config) {
        ConfigFetchHandler handler = config.fetchHandler;
        // Activation is chained with onSuccessTask, so a failed fetch leaves the returned task
        // failed and the active values unchanged. The first fetch in the test shows this.
        return handler.fetchedCache.get()
                .continueWithTask(handler.executor, new FetchRequest(handler, 0L, new HashMap<>()))
                .onSuccessTask(config.executor, new ActivateContinuation(config));
    }

    @Test
    public void defaultsUntilAFetchFromTheConfiguredFileIsActivated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RemoteConfig config = RemoteConfigHelper.CONFIG_REF.get();

        JSONObject defaults = new JSONObject().put("appInitialURL", "https://www.google.com/").put("isBannerAdsEnabled", "true");
        // defaultsCache.put returns a Task, so it is awaited before any value is read.
        await(config.defaultsCache.put(new ConfigContainer(defaults, ConfigContainer.DEFAULT_FETCH_TIME, new JSONArray(), new JSONObject(), 0L)));
        assertEquals("https://www.google.com/", RemoteConfigHelper.getInitialUrl());
        // The string "true" reads as boolean true. A key absent from the defaults reads as false
        // through getBoolean and as an empty string through getValue.
        assertTrue(config.getBoolean("isBannerAdsEnabled"));
        assertFalse(config.getBoolean("isInterstitialAdsEnabled"));
        assertEquals("", config.getValue("shouldAskForReviewOnSplashScreen"));

        // With no source property set, the fetch fails and the defaults stay active.
        assertFalse(await(fetchAndActivate(config)).isSuccessful());
        assertTrue(config.getBoolean("isBannerAdsEnabled"));

        File source = new File(app.getFilesDir(), "remote.json");
        Files.write(source.toPath(), "{\"isBannerAdsEnabled\":\"false\",\"appInitialURL\":\"https://example.org/\"}"
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty(ConfigFetchHandler.SOURCE_PROPERTY, source.getPath());
        // Once the property names the file, the fetch succeeds and activation returns TRUE. The
        // fetched values then replace the defaults for both keys.
        assertEquals(Boolean.TRUE, await(fetchAndActivate(config)).getResult());
        assertFalse(config.getBoolean("isBannerAdsEnabled"));
        assertEquals("https://example.org/", RemoteConfigHelper.getInitialUrl());
    }
}
