package appset;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.support.FileActions;
import client.ClientSettings;
import client.ServiceClient;
import com.google.android.gms.common.Feature;
import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

/**
 * Connects to the remote app set service. It binds with the start action and descriptor below,
 * needs version 212800000 of the service and declares the app set features. It turns the binder it
 * receives into an AppSetServiceProxy.
 */
public final class AppSetClient extends ServiceClient {
    public AppSetClient(Context context, Looper looper, ClientSettings clientSettings,
                            ConnectionCallbacks callbacks, ConnectionFailedListener listener) {
        super(context, looper, 300, clientSettings, callbacks, listener);
    }
    @Override
    public final int getMinApkVersion() {
        return 212800000;
    }
    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        AppSetServiceProxy proxy;
        // A null binder gives a null interface.
        if (binder == null) {
            proxy = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
            // queryLocalInterface returns an object only when the binder lives in this process
            // under that descriptor; otherwise the binder is wrapped in a proxy that sends
            // Parcels.
            if (localInterface instanceof AppSetServiceProxy) {
                proxy = (AppSetServiceProxy) localInterface;
            } else {proxy = new AppSetServiceProxy(binder);}
        }
        return proxy;
    }
    @Override
    public final boolean usesClientTelemetry() {
        // Returning true opts this client into the client telemetry that ServiceClient supports.
        return true;
    }
    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.appset.internal.IAppSetService";
    }
    @Override
    public final Feature[] getFeatures() {
        return FileActions.appSetFeatures;
    }
    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }
}
