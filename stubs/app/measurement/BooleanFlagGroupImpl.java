package app.measurement;

/** Stand-in for a measurement-library boolean flag group; its FLAG keeps the default false. */
public final class BooleanFlagGroupImpl implements BooleanFlagGroup {
    public static final FlagSupplier FLAG = new FlagSupplier(Boolean.FALSE);
}
