package androidx.emoji2.text;

/** Stand-in for Firebase Remote Config's settings and their builder: b is the minimum fetch interval in seconds. */
public final class y_2 {
    public long b = 43200L;

    public y_2() {
    }

    public y_2(y_2 builder) {
        this.b = builder.b;
    }
}
