package settings;

/** Stand-in for the crash-reporting settings: the fixed defaults, as no settings server is asked. */
public final class SettingsController {
    private final Settings settings = new Settings();

    public Settings getSettings() {
        return settings;
    }

    public static final class Settings {
        public final SessionData sessionData = new SessionData();
    }

    public static final class SessionData {
        /** The service's default cap on stored exception events per session. */
        public final int maxEventsPerSession = 8;
    }
}
