package app.textscale;

/** Stand-in for Play services' Preconditions, under the name the measurement tasks and MultiTypeHolder use. */
public final class Checks {
    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /** Play Core's asset-pack status match: true when the two statuses are equal. */
    public static boolean matchesStatus(int status, int otherStatus) {
        return status == otherStatus;
    }

    public static Object checkProvided(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
