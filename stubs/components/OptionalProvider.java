package components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/** Stand-in for Firebase components' OptionalProvider: the deferred handler, and the provider (EMPTY_PROVIDER until provided). */
public final class OptionalProvider {
    public static final Provider EMPTY_PROVIDER = () -> null;
    public Deferred.DeferredHandler handler;
    public Provider delegate = EMPTY_PROVIDER;
}
