package util;

/** Stand-in for Kotlin's string-template concatenation helper. */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static String concat(String first, String second, String third) {
        return concatBuilder(first, second, third).toString();
    }

    public static StringBuilder concatBuilder(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
}
