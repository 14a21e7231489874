/*
 * Exposes one boolean flag through FlagProvider, reading it only after the flag group supplier
 * yields a non-null group.
 */
package app.measurement;

public final class BooleanFlags implements FlagProvider {

    public static final BooleanFlags INSTANCE = new BooleanFlags();

    @Override
    public final Object get() {
        // Null check on the flag source
        ((BooleanFlagGroupImpl) BooleanFlagGroupHolder.INSTANCE.supplier.get()).getClass();
        return ((Boolean) BooleanFlagGroupImpl.FLAG.get()).booleanValue();
    }
}
