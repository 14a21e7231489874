package appset;

import android.content.Context;
import android.content.SharedPreferences;

import appsetid.AppSetID;
import appsetid.AppSetIdProvider;

import java.util.UUID;

import task.Task;

import tasks.TaskCompletionHelper;

/**
 * Stand-in for play-services-appset's local App Set ID store, used where Play services are
 * missing: the app's ID is a random UUID made once and kept in the app's own preferences, so it
 * stays the same across calls and restarts. Its scope is 1 (app).
 */
public final class AppSetIdCache implements AppSetIdProvider {
    public static AppSetIdCache instance;
    public final Context context;

    public AppSetIdCache(Context context) {
        this.context = context;
    }

    @Override
    public synchronized Task getAppSetId() {
        TaskCompletionHelper source = new TaskCompletionHelper();
        SharedPreferences prefs = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
        String id = prefs.getString("app_set_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            if (!prefs.edit().putString("app_set_id", id).commit()) {
                source.setException(new IllegalStateException("Failed to store the app set ID."));
                return source.task;
            }
        }
        source.setResult(new AppSetID(id, 1));
        return source.task;
    }
}
