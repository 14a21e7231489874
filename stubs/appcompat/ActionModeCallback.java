package appcompat;

/** Stand-in for appcompat's ActionMode.Callback: told when the action mode ends. */
public interface ActionModeCallback {
    void onDestroyActionMode(Object actionMode);
}
