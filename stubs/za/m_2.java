package za;

import java.util.Set;

/** Stand-in for Firebase components' LazySet: a the queued providers, b the values once the set exists. */
public final class m_2 {
    public final Set a;
    public Set b;

    public m_2(Set providers) {
        this.a = providers;
    }
}
