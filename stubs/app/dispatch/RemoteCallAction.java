package app.dispatch;

import android.os.RemoteException;

import appset.AppSetIdTaskCallback;
import appset.AppSetServiceProxy;
import client.ServiceClient;

import tasks.TaskCompletionHelper;

/** Stand-in for Play services' merged RemoteCall lambdas: kind 17 asks the App Set service for the ID. */
public final class RemoteCallAction {
    public final int kind;
    public final Object owner;

    public RemoteCallAction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void accept(ServiceClient client, TaskCompletionHelper source) throws RemoteException {
        if (kind == 17) {
            ((AppSetServiceProxy) client.getService()).getAppSetIdInfo(new AppSetIdTaskCallback(source));
            return;
        }
        throw new IllegalStateException("No remote call of kind " + kind);
    }
}
