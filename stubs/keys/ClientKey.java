package keys;

/** Stand-in for Play services' Api.ClientKey: identifies an API's client. */
public final class ClientKey {
}
