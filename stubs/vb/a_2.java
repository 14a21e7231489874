package vb;

/** Stand-in for Firebase's Deferred.DeferredHandler: g is handed the provider. */
public interface a_2 {
    void g(c_2 provider);
}
