package playcore;

import android.content.Context;

/** Stand-in for Play Core's context provider. */
public interface ContextSource {
    Context getContext();
}
