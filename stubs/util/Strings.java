/*
 * Builds strings by appending the given parts in order to a StringBuilder.
 */
package util;

/** Stand-in for Kotlin's string-template concatenation helpers. */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second, String third) {
        return concatBuilder(first, second, third).toString();
    }

    public static String append(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder builder, String middle, String suffix) {
        return builder.append(middle).append(suffix).toString();
    }

    public static StringBuilder concatBuilder(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
}
