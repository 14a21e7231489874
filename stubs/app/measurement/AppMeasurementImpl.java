package app.measurement;

/** Stand-in for the measurement library's app-side component holder: here only its logger. */
public final class AppMeasurementImpl {
    public final AppLogger logger;

    public AppMeasurementImpl(AppLogger logger) {
        this.logger = logger;
    }

    public static void checkLogger(AppLogger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
