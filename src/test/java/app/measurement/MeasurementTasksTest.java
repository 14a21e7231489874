/*
 * Runs the measurement tasks against one in-memory ServiceHelper backed by a MeasurementStore, and
 * checks what a QueryTask reads back. SetUserPropertyTask sends through a ServiceConnection. The
 * tests show it stores a property only when the connection has a service and the remove flag is
 * false, and that a send clears the connection's service.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTasksTest {
    private final AppLogger logger = new AppLogger();
    /**
     * Every connection() and every QueryTask in a test shares this one helper, so a property set
     * through a task is visible to a later query.
     */
    private final ServiceHelper service = new ServiceHelper(new AppMeasurementManager(new MeasurementStore(), logger));
    private final AppRequest app = new AppRequest("com.dradaza.browser", "11");

    private ServiceConnection connection() {
        return new ServiceConnection(new AppMeasurementImpl(logger), service);
    }

    @Test
    public void userPropertySetThroughTheTaskIsQueriedBack() {
        ServiceConnection connection = connection();
        new SetUserPropertyTask(connection, app, false, new UserProperty("plan", "pro", "app", 1L)).run();

        // The query filters by package name, origin "app" and name "plan", and returns a raw List
        // of UserProperty.
        List result = (List) new QueryTask(service, app.packageName, "app", "plan", 0).call();
        assertEquals(1, result.size());
        assertEquals("pro", ((UserProperty) result.get(0)).value);
        // The send ends the connection.
        assertNull(connection.service);
    }

    @Test
    public void withoutAServiceOrWhenRemovingNothingIsSent() {
        // With a null service the task has nothing to send to.
        ServiceConnection unbound = new ServiceConnection(new AppMeasurementImpl(logger), null);
        new SetUserPropertyTask(unbound, app, false, new UserProperty("plan", "pro", "app", 1L)).run();
        // The remove flag is true here, so this task stores nothing either.
        new SetUserPropertyTask(connection(), app, true, new UserProperty("plan", "free", "app", 2L)).run();

        // A query over the whole package finds nothing, which shows that neither task above stored
        // a property.
        assertTrue(((List) new QueryTask(service, app.packageName, null, null, 0).call()).isEmpty());
    }
}
