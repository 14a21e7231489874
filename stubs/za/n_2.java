package za;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/** Stand-in for Firebase components' OptionalProvider: a the deferred handler, b the provider (d until provided). */
public final class n_2 {
    public static final Provider d = () -> null;
    public Deferred.DeferredHandler a;
    public Provider b = d;
}
