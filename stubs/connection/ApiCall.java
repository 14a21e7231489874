package connection;

import app.dispatch.RemoteCallAction;
import com.google.android.gms.common.Feature;

/** Stand-in for Play services' TaskApiCall and its Builder in one type: the remote call and what it needs. */
public final class ApiCall {
    public Feature[] features;
    public RemoteCallAction remoteCall;
    public boolean autoResolve = true;
    public int methodKey;

    public ApiCall() {
    }

    public ApiCall(ApiCall builder, Feature[] features, boolean autoResolve, int methodKey) {
        // The remote call is copied even when it is null, whereas Play services' Builder.build
        // refuses a builder that has no remote call.
        this.remoteCall = builder.remoteCall;
        this.features = features;
        this.autoResolve = autoResolve;
        this.methodKey = methodKey;
    }
}
