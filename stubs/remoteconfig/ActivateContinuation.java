package remoteconfig;

import task.SuccessContinuation;
import task.Task;

/** Stand-in for Firebase Remote Config's fetch-then-activate step: activates once the fetch succeeded. */
public final class ActivateContinuation implements SuccessContinuation {
    public final RemoteConfig config;

    public ActivateContinuation(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task then(Object fetched) {
        return config.activate();
    }
}
