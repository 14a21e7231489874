/*
 * Sends a user property, or its removal, for an app request over the measurement service
 * connection, then disconnects. If the connection has no service, the property is discarded with a
 * warning.
 */
package app.measurement;

import app.textscale.Checks;

public final class SetUserPropertyTask implements Runnable {

    public final ServiceConnection service;
    public final AppRequest request;
    public final boolean remove;
    public final UserProperty userProperty;

    public SetUserPropertyTask(ServiceConnection service, AppRequest request, boolean remove, UserProperty userProperty) {
        this.service = service;
        this.request = request;
        this.remove = remove;
        this.userProperty = userProperty;
    }

    @Override
    public final void run() {
        ServiceConnection serviceConnection = this.service;
        IMeasurementService iMeasurementService = serviceConnection.service;
        // Without a service nothing is sent, and disconnect is not called on this path.
        if (iMeasurementService == null) {
            AppLogger appLogger = serviceConnection.app.logger;
            AppMeasurementImpl.checkLogger(appLogger);
            appLogger.warning.log("Discarding data. Failed to set user property");
            return;
        }
        AppRequest appRequest = this.request;
        Checks.checkNotNull(appRequest);
        // Removal is sent as null in place of the property.
        serviceConnection.sendUserProperty(iMeasurementService, this.remove ? null : this.userProperty, appRequest);
        serviceConnection.disconnect();
    }
}
