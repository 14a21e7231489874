package remoteconfig;

import android.content.Context;

/** Stand-in for Firebase Remote Config's component: the app's one remote config. */
public final class RemoteConfigComponent {
    private final Context context;
    private RemoteConfig config;

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfig getDefault() {
        if (config == null) {
            config = new RemoteConfig(context);
        }
        return config;
    }
}
