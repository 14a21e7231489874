package playcore;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

/** Stand-in for Play Core's asset-pack session manager: sessions by id. */
public final class SessionManager {
    public final HashMap sessions = new HashMap();

    /** The first pack name of an update bundle. */
    public static String packNameOf(Bundle bundle) {
        ArrayList<String> names = bundle.getStringArrayList("pack_names");
        if (names == null || names.isEmpty()) {
            throw new IllegalArgumentException("Session without pack received.");
        }
        return names.get(0);
    }
}
