package platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Firebase app (FirebaseApp): the process-wide registry that holds the
 * application context and creates each service component once, on first request.
 */
public final class AppRegistry {
    private static AppRegistry instance;
    public final Context context;
    public final Components components = new Components();

    private AppRegistry(Context context) {
        this.context = context;
    }

    /**
     * Creates the registry of the application; later calls return the same one. Another
     * application object (each Robolectric test starts one) gets a new registry.
     */
    public static synchronized AppRegistry initialize(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        // FirebaseApp.initializeApp keeps an existing default app, but here a different
        // application context replaces the registry.
        if (instance == null || instance.context != applicationContext) {
            instance = new AppRegistry(applicationContext);
        }
        return instance;
    }

    public static synchronized AppRegistry getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default AppRegistry is not initialized in this process. Call AppRegistry.initialize(Context) first.");
        }
        return instance;
    }

    /** Nothing deletes the registry here, so it is always active. */
    public void ensureActive() {
    }

    /** The key that names this app's persisted files: the default app's name and the package. */
    public String getPersistenceKey() {
        // FirebaseApp encodes its name and app id in URL-safe Base64, but here the name and the
        // package name are joined as plain text.
        return "[DEFAULT]+" + context.getPackageName();
    }

    /** The service components: each is made once, through its public constructor taking the application context. */
    public final class Components {
        private final Map<Class<?>, Object> made = new HashMap<>();

        public synchronized Object get(Class<?> type) {
            Object component = made.get(type);
            if (component == null) {
                try {
                    component = type.getConstructor(Context.class).newInstance(context);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("No component " + type.getName(), e);
                }
                made.put(type, component);
            }
            return component;
        }
    }
}
