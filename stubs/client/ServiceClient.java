package client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import api.ConnectedClient;
import common.ServiceAvailability;
import com.google.android.gms.common.Feature;
import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

/**
 * Stand-in for Play services' GmsClient: binds to a service in Play services by its start action
 * and wraps the binder. Where Play services are missing or too old, or the bind is refused, the
 * failure goes to the failed listener on the client's looper.
 */
public abstract class ServiceClient implements ConnectedClient {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ClientSettings settings;
    public final ConnectionCallbacks callbacks;
    public final ConnectionFailedListener failedListener;
    public IInterface service;

    public ServiceClient(Context context, Looper looper, int serviceId, ClientSettings settings,
                         ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.settings = settings;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    public abstract int getMinApkVersion();

    public abstract IInterface createServiceInterface(IBinder binder);

    public boolean usesClientTelemetry() {
        return false;
    }

    public abstract String getServiceDescriptor();

    public Feature[] getFeatures() {
        return new Feature[0];
    }

    public abstract String getStartServiceAction();

    public final IInterface getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }

    public final void connect() {
        int availability = ServiceAvailability.INSTANCE.checkAvailability(context, getMinApkVersion());
        boolean bound = availability == ConnectionResult.SUCCESS && context.bindService(
                new Intent(getStartServiceAction()).setPackage(ServiceAvailability.PACKAGE),
                new android.content.ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        service = createServiceInterface(binder);
                        callbacks.onConnected();
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        // Only clears the service, and the callbacks hear nothing; Play services'
                        // client reports a suspended connection.
                        service = null;
                    }
                }, Context.BIND_AUTO_CREATE);
        if (!bound) {
            int errorCode = availability != ConnectionResult.SUCCESS ? availability : ConnectionResult.SERVICE_MISSING;
            new Handler(looper).post(() -> failedListener.onConnectionFailed(errorCode));
        }
    }
}
