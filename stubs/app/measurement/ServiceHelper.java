package app.measurement;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

/**
 * Stand-in for the measurement service (the Play services side of IMeasurementService), run in
 * this process: it keeps what it is told in its manager's store, so that a property set can be
 * queried back. Queries run through QueryTask; session, consent and reset calls are posted to the
 * manager's worker as DispatchTask.
 */
public final class ServiceHelper extends Binder implements IMeasurementService {
    public final AppMeasurementManager manager;

    public ServiceHelper(AppMeasurementManager manager) {
        this.manager = manager;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void registerEventListener(EventParcel eventParcel, AppRequest appRequest) {
        manager.checkInitialized();
        manager.store.addEvent(appRequest.packageName, eventParcel);
    }

    @Override
    public void logEvent(long timestamp, String name, String origin, String appId) {
        manager.checkInitialized();
        manager.store.addEvent(appId, new EventParcel(name, new Bundle(), origin, timestamp));
    }

    /** Keeps the event and returns the app's events so far as one marshalled batch. */
    @Override
    public byte[] getEventsBatch(EventParcel eventParcel, String appId) {
        manager.checkInitialized();
        List<EventParcel> events = manager.store.addEvent(appId, eventParcel);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInt(events.size());
            for (EventParcel event : events) {
                parcel.writeString(event.name);
                parcel.writeString(event.origin);
                parcel.writeLong(event.timestamp);
                parcel.writeBundle(event.params);
            }
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public void setDefaultEventParameters(Bundle bundle, AppRequest appRequest) {
        manager.checkInitialized();
        synchronized (manager.store) {
            manager.store.defaultParams.put(appRequest.packageName, bundle);
        }
    }

    @Override
    public void setUserProperty(UserProperty userProperty, AppRequest appRequest) {
        manager.checkInitialized();
        manager.store.setUserProperty(appRequest.packageName, userProperty);
    }

    @Override
    public List getUserProperties(String origin, String name, boolean includeUnset, AppRequest appRequest) {
        return (List) new QueryTask(this, appRequest.packageName, origin, name, 0).call();
    }

    @Override
    public List getUserPropertiesByName(String appId, String origin, String name, boolean includeUnset) {
        return (List) new QueryTask(this, appId, origin, name, 1).call();
    }

    @Override
    public List getConditionalUserProperties(String appId, String origin, String name) {
        return (List) new QueryTask(this, appId, origin, name, 2).call();
    }

    @Override
    public List getConditionalUserPropertiesByName(String origin, String name, AppRequest appRequest) {
        return (List) new QueryTask(this, appRequest.packageName, origin, name, 2).call();
    }

    @Override
    public String getAppInstanceId(AppRequest appRequest) {
        manager.checkInitialized();
        return manager.store.getInstanceId(appRequest.packageName);
    }

    @Override
    public void getCurrentScreen(AppRequest appRequest) {
        manager.checkInitialized();
    }

    @Override
    public void beginSession(AppRequest appRequest) {
        manager.getTaskRunner().run(new DispatchTask(this, appRequest, 0));
    }

    @Override
    public void endSession(AppRequest appRequest) {
        manager.getTaskRunner().run(new DispatchTask(this, appRequest, 1));
    }

    @Override
    public void setConsent(ConsentParcel consentParcel, AppRequest appRequest) {
        manager.getTaskRunner().run(new DispatchTask(this, new AppRequest(appRequest.packageName, consentParcel.consentParams), 2));
    }

    @Override
    public void resetAppInstanceId(AppRequest appRequest) {
        manager.getTaskRunner().run(new DispatchTask(this, appRequest, 3));
    }
}
