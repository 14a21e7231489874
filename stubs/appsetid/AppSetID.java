package appsetid;

/** Stand-in for Play services' AppSetIdInfo: the ID and its scope (1 app, 2 developer). */
public final class AppSetID {
    public final String id;
    public final int scope;

    public AppSetID(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
