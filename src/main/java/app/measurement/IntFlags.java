/*
 * Exposes one integer flag through FlagProvider.
 */
package app.measurement;

public final class IntFlags implements FlagProvider {

    public static final IntFlags INSTANCE = new IntFlags();

    @Override
    public final Object get() {
        // Null check on the flag source
        ((IntFlagGroup) FlagSupplier.INT_FLAG_GROUP.get()).getClass();
        // The flag is stored as a Long, and the int cast keeps only its low 32 bits.
        return (int) ((Long) IntFlagGroup.FLAG.get()).longValue();
    }
}
