package app.measurement;

/** Stand-in for a measurement event payload. */
public class EventPayload {
}
