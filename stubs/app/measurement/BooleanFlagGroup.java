package app.measurement;

/** Stand-in for a measurement-library boolean flag group's interface. */
public interface BooleanFlagGroup {
}
