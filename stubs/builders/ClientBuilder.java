package builders;

import android.content.Context;
import android.os.Looper;

import appset.AppSetClient;
import client.ClientSettings;
import client.ServiceClient;
import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

/**
 * Stand-in for Play services' merged Api.AbstractClientBuilder: kind 1 builds the App Set client.
 * Kinds 2 and 3 are the sign-in builders; sign-in is a service that is not rebuilt here.
 */
public final class ClientBuilder {
    public final int kind;

    public ClientBuilder(int kind) {
        this.kind = kind;
    }

    public ServiceClient build(Context context, Looper looper, ClientSettings settings,
                               ConnectionCallbacks callbacks, ConnectionFailedListener listener) {
        if (kind == 1) {
            return new AppSetClient(context, looper, settings, callbacks, listener);
        }
        throw new UnsupportedOperationException("No sign-in client here (builder " + kind + ")");
    }
}
