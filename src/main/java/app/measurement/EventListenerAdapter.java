/*
 * Forwards in-process measurement events to a remote listener. A RemoteException from the remote
 * side is logged rather than passed back to the caller.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public final class EventListenerAdapter implements EventListener {

    public final AppMeasurementDynamiteService service;
    public final RemoteEventListener listener;

    public EventListenerAdapter(AppMeasurementDynamiteService service, RemoteEventListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onEvent(long timestamp, Bundle bundle, String origin, String name) {
        try {
            this.listener.onEvent(timestamp, bundle, origin, name);
        } catch (RemoteException e) {
            AppMeasurementImpl appMeasurementImpl = this.service.appMeasurement;
            // When the service has no measurement instance, there is no logger to use, so the
            // failure is dropped without a trace.
            if (appMeasurementImpl != null) {
                AppLogger logger = appMeasurementImpl.logger;
                AppMeasurementImpl.checkLogger(logger);
                logger.error.log(e, "Event listener threw exception");
            }
        }
    }
}
