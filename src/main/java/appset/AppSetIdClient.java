/*
 * Gives the app set ID to callers. It asks AppSetApi for the ID and continues the resulting task
 * on TaskConstants.executor with a ContinuationAction built from 16 and this client. It also holds
 * the process-wide AppSetIdCache.
 */
package appset;

import android.content.Context;

import app.dispatch.ContinuationAction;
import appsetid.AppSetIdProvider;
import common.ServiceAvailability;

import task.Task;
import tasks.TaskConstants;

public final class AppSetIdClient implements AppSetIdProvider {
    public final AppSetApi apiClient;
    public final AppSetIdCache cache;
    public AppSetIdClient(Context context) {
        this.apiClient = new AppSetApi(context, ServiceAvailability.INSTANCE);
        AppSetIdCache appSetIdCache;
        // The cache is created lazily under the class lock, so concurrent constructors share one
        // instance. It is built from the application context so it does not keep the shorter-lived
        // context passed in.
        synchronized (AppSetIdCache.class) {
            if (AppSetIdCache.instance == null) {
                AppSetIdCache.instance = new AppSetIdCache(context.getApplicationContext());
            }
            appSetIdCache = AppSetIdCache.instance;
        }
        this.cache = appSetIdCache;
    }

    @Override
    public final Task getAppSetId() {
        Task appSetId = this.apiClient.getAppSetId();
        ContinuationAction continuation = new ContinuationAction(16, this);
        return appSetId.continueWith(TaskConstants.executor, continuation);
    }
}
