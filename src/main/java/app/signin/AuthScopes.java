package app.signin;

import builders.ClientBuilder;

import com.google.android.gms.common.api.Scope;

/**
 * Holds DEFAULT_PARAMS, which is built once when the class loads.
 */
public abstract class AuthScopes {

    public static final ClientBuilder DEFAULT_PARAMS;

    static {
        DEFAULT_PARAMS = new ClientBuilder(2);
        new ClientBuilder(3);
        new Scope("profile");
        new Scope("email");
    }
}
