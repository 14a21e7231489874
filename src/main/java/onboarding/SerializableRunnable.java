package onboarding;

import java.io.Serializable;

/**
 * Lets a Runnable travel in a Bundle. Because the field is transient, it is null after
 * deserialization.
 */
public final class SerializableRunnable implements Serializable {
    public final transient Runnable runnable;

    public SerializableRunnable(Runnable runnable) {
        this.runnable = runnable;
    }
}
