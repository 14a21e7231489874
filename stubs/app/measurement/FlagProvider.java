package app.measurement;

/** Stand-in for the measurement library's flag accessor: the current value of one flag. */
public interface FlagProvider {
    Object get();
}
