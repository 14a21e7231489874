/*
 * Declares callbacks that a connected client gets for a sign-in: handleResult receives an
 * AuthResponse and onFailure takes no arguments.
 */
package app.signin;

import api.ConnectedClient;
import auth.AuthResponse;

public interface SignInCallbacks extends ConnectedClient {

    void handleResult(AuthResponse response);

    void onFailure();
}
