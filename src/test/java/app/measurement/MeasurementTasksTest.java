package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeasurementTasksTest {
    private final AppLogger logger = new AppLogger();
    private final ServiceHelper service = new ServiceHelper(new AppMeasurementManager(new MeasurementStore(), logger));
    private final AppRequest app = new AppRequest("com.dradaza.browser", "11");

    private ServiceConnection connection() {
        return new ServiceConnection(new AppMeasurementImpl(logger), service);
    }

    private void awaitWorker() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        service.manager.getTaskRunner().run(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void userPropertySetThroughTheTaskIsQueriedBack() {
        ServiceConnection connection = connection();
        new SetUserPropertyTask(connection, app, false, new UserProperty("plan", "pro", "app", 1L)).run();

        List result = (List) new QueryTask(service, app.packageName, "app", "plan", 0).call();
        assertEquals(1, result.size());
        assertEquals("pro", ((UserProperty) result.get(0)).value);
        // The send ends the connection.
        assertNull(connection.service);
    }

    @Test
    public void withoutAServiceOrWhenRemovingNothingIsSent() {
        ServiceConnection unbound = new ServiceConnection(new AppMeasurementImpl(logger), null);
        new SetUserPropertyTask(unbound, app, false, new UserProperty("plan", "pro", "app", 1L)).run();
        new SetUserPropertyTask(connection(), app, true, new UserProperty("plan", "free", "app", 2L)).run();

        assertTrue(((List) new QueryTask(service, app.packageName, null, null, 0).call()).isEmpty());
    }

    @Test
    public void consentIsUpdatedOnlyWhenItChangesAndResetClearsTheApp() throws Exception {
        service.registerEventListener(new EventParcel("open", new android.os.Bundle(), "app", 1L), app);
        service.setConsent(new ConsentParcel("11"), app);
        awaitWorker();
        assertEquals(1, service.manager.store.events.get(app.packageName).size());

        // Analytics storage denied: a change, so the app's kept events are dropped.
        service.setConsent(new ConsentParcel("10"), app);
        awaitWorker();
        assertEquals(Boolean.FALSE, service.manager.getConsentSettings(app.packageName).entries.get(ConsentType.ANALYTICS_STORAGE));
        assertNull(service.manager.store.events.get(app.packageName));

        service.setUserProperty(new UserProperty("plan", "pro", "app", 1L), app);
        service.resetAppInstanceId(app);
        awaitWorker();
        assertTrue(service.getUserProperties(null, null, false, app).isEmpty());
        assertTrue(service.manager.getConsentSettings(app.packageName).entries.isEmpty());
    }
}
