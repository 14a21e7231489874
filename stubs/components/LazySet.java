package components;

import java.util.Set;

/** Stand-in for Firebase components' LazySet: the queued providers, and the values once the set exists. */
public final class LazySet {
    public final Set providers;
    public Set actualSet;

    public LazySet(Set providers) {
        this.providers = providers;
    }
}
