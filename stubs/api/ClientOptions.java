package api;

/** Stand-in for Play services' Api.ApiOptions.Optional. */
public interface ClientOptions {
}
