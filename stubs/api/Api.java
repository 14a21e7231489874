package api;

import builders.ClientBuilder;
import com.google.android.gms.common.api.Api.ClientKey;

/** Stand-in for Play services' Api: a named API and the builder of its client. */
public final class Api {
    public final String name;
    public final ClientBuilder builder;
    public final ClientKey key;

    public Api(String name, ClientBuilder builder, ClientKey key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }
}
