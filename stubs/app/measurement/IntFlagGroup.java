package app.measurement;

/** Stand-in for a measurement-library int flag group; its FLAG keeps the default 0. */
public final class IntFlagGroup {
    public static final FlagSupplier FLAG = new FlagSupplier(0L);
}
