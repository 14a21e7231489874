/*
 * Holds one shared ClientBuilder, created with the argument 2 when the class is first loaded.
 */
package app.signin;

import builders.ClientBuilder;

public abstract class AuthScopes {

    public static final ClientBuilder DEFAULT_PARAMS;

    static {
        // Created once and shared by every user of DEFAULT_PARAMS.
        DEFAULT_PARAMS = new ClientBuilder(2);
    }
}
