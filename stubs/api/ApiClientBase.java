package api;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import client.ClientSettings;
import client.ServiceClient;
import connection.ApiCall;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import task.Task;

import tasks.TaskCompletionHelper;

/**
 * Stand-in for Play services' GoogleApi: builds a client of its API, connects it to the service in
 * Play services and runs a call there. Play services are a host that is not on this machine; when
 * its service can't be bound, the call's task fails with status 17 (API not connected).
 */
public class ApiClientBase {
    public final Context context;
    public final Api api;
    public final ApiOptions options;
    public final ApiSettings settings;

    public ApiClientBase(Context context, Api api, ApiOptions options, ApiSettings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    /** kind 0 is a read; this stand-in runs every kind the same way. */
    public final Task execute(int kind, ApiCall call) {
        TaskCompletionHelper source = new TaskCompletionHelper();
        ServiceClient[] client = new ServiceClient[1];
        Looper looper = settings.looper != null ? settings.looper : Looper.getMainLooper();
        client[0] = api.builder.build(context, looper, new ClientSettings(),
                () -> {
                    try {
                        call.remoteCall.accept(client[0], source);
                    } catch (RemoteException e) {
                        source.setException(e);
                    }
                },
                errorCode -> source.setException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "API: " + api.name + " is not available on this device. Connection failed with: " + errorCode))));
        // Every execute builds and connects a new client in this stub, whereas Play services'
        // GoogleApi keeps one connection per API and reuses it across calls.
        client[0].connect();
        return source.task;
    }
}
