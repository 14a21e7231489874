package j;

/** Stand-in for appcompat's ActionMode.Callback: d is told when the action mode ends. */
public interface a_2 {
    void d(Object actionMode);
}
