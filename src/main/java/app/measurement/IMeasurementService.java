/*
 * Declares the remote measurement interface as an IInterface. Its calls push events, user
 * properties, consent, session state and default parameters for an app request, and read back
 * properties, the app instance ID and event batches. Every method declares RemoteException, so
 * callers must handle a failed remote call.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IMeasurementService extends IInterface {

    void registerEventListener(EventParcel eventParcel, AppRequest appRequest) throws RemoteException;

    void resetAppInstanceId(AppRequest appRequest) throws RemoteException;

    void endSession(AppRequest appRequest) throws RemoteException;

    void setDefaultEventParameters(Bundle bundle, AppRequest appRequest) throws RemoteException;

    /**
     * The List is raw, so its element type is fixed only by the implementation.
     */
    List getUserProperties(String origin, String name, boolean includeUnset, AppRequest appRequest) throws RemoteException;

    void setUserProperty(UserProperty userProperty, AppRequest appRequest) throws RemoteException;

    String getAppInstanceId(AppRequest appRequest) throws RemoteException;

    /**
     * Unlike getUserProperties, this identifies the app by an appId string instead of an
     * AppRequest.
     */
    List getUserPropertiesByName(String appId, String origin, String name, boolean includeUnset) throws RemoteException;

    List getConditionalUserProperties(String appId, String origin, String name) throws RemoteException;

    void beginSession(AppRequest appRequest) throws RemoteException;

    void setConsent(ConsentParcel consentParcel, AppRequest appRequest) throws RemoteException;

    void getCurrentScreen(AppRequest appRequest) throws RemoteException;

    /**
     * Returns the batch as raw bytes, keyed by appId rather than by an AppRequest.
     */
    byte[] getEventsBatch(EventParcel eventParcel, String appId) throws RemoteException;

    List getConditionalUserPropertiesByName(String origin, String name, AppRequest appRequest) throws RemoteException;

    void logEvent(long timestamp, String name, String origin, String appId) throws RemoteException;
}
