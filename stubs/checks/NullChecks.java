package checks;

/** Stand-in for Kotlin's Intrinsics.checkNotNullExpressionValue. */
public final class NullChecks {
    public static void checkNotNullExpression(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
