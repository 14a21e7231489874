package concurrency;

import java.util.Random;

/** Stand-in for Kotlin's merged ThreadLocal: kind 14 gives each thread its own Random. */
public final class ThreadLocalValue extends ThreadLocal<Object> {
    public final int kind;

    public ThreadLocalValue(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return kind == 14 ? new Random() : null;
    }
}
