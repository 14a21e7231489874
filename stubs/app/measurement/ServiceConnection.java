package app.measurement;

import android.os.RemoteException;

/** Stand-in for the measurement library's connection to the measurement service. */
public final class ServiceConnection {
    public final AppMeasurementImpl app;
    /** The bound service, or null once disconnected. */
    public IMeasurementService service;

    public ServiceConnection(AppMeasurementImpl app, IMeasurementService service) {
        this.app = app;
        this.service = service;
    }

    /** A null property sends nothing. */
    public void sendUserProperty(IMeasurementService service, UserProperty userProperty, AppRequest appRequest) {
        if (userProperty == null) {
            return;
        }
        try {
            service.setUserProperty(userProperty, appRequest);
        } catch (RemoteException e) {
            app.logger.error.log(e, "Failed to send user property to the service");
        }
    }

    public void disconnect() {
        service = null;
    }
}
