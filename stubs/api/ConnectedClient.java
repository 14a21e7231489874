package api;

/** Stand-in for Play services' Api.Client. */
public interface ConnectedClient {
}
