package appsetid;

import task.Task;

/** Stand-in for Play services' AppSetIdClient interface: a task of the app's AppSetID. */
public interface AppSetIdProvider {
    Task getAppSetId();
}
