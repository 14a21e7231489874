package app.measurement;

/**
 * Stand-in for a measurement-library supplier of one fixed value (a flag or a flag group).
 * INT_FLAG_GROUP supplies the int flag group. There is no flag service here, so every flag keeps
 * its default.
 */
public final class FlagSupplier {
    public static final FlagSupplier INT_FLAG_GROUP = new FlagSupplier(new IntFlagGroup());
    public final Object value;

    public FlagSupplier(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
