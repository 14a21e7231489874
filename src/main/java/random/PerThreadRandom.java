/*
 * Returns the Random held in its ThreadLocalValue storage; Intrinsics throws if the stored value
 * is null.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import concurrency.ThreadLocalValue;

import java.util.Random;

public final class PerThreadRandom extends RandomSource {

    public final ThreadLocalValue storage = new ThreadLocalValue(14);

    @Override
    public final Random random() {
        Object value = storage.get();
        Intrinsics.checkNotNullExpressionValue(value, "implStorage.get()");
        return (Random) value;
    }
}
