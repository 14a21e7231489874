package common;

/** Stand-in for Play services' client info: the service version it needs. */
public interface AvailabilityInfo {
    int getVersion();
}
