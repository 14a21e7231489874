package app.measurement;

/** Stand-in for the measurement library's dynamite service: appMeasurement is its app-side component holder, null until set. */
public class AppMeasurementDynamiteService {
    public AppMeasurementImpl appMeasurement;
}
