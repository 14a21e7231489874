package playcore;

import android.os.Binder;
import android.os.Bundle;

/** Stand-in for Play Core's review-service callback stub: onReply receives the service's answer. */
public abstract class BinderCallbackStub extends Binder {
    public abstract void onReply(Bundle bundle);
}
