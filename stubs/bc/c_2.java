package bc;

/** Stand-in for Firebase's scheduled-future completer: B is the future it completes. */
public final class c_2 {
    public final Object B;

    public c_2(Object future) {
        this.B = future;
    }
}
