package text.split;

/**
 * Supplies a value on request.
 */
public interface ValueSupplier {
    /**
     * Returns the supplied value.
     */
    Object get();
}
