package client;

/** Stand-in for Play services' ClientSettings: no account or scopes are needed here. */
public final class ClientSettings {
}
