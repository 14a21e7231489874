package app.measurement;

/** Stand-in for the holder of a measurement-library boolean flag group: its supplier gives the group. */
public final class BooleanFlagGroupHolder {
    public static final BooleanFlagGroupHolder INSTANCE = new BooleanFlagGroupHolder();
    public final FlagSupplier supplier = new FlagSupplier(new BooleanFlagGroupImpl());
}
