package auth;

/** Stand-in for Play services' sign-in response. */
public final class AuthResponse {
}
