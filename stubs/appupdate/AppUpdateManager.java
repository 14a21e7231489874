package appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import compat.CompatComponent;

import task.Task;

import tasks.TaskCompletionHelper;

/**
 * Stand-in for the Play Store's in-app update service (Play Core AppUpdateManager), a host. The
 * update on offer is the version code in the system property "update.versionCode"; none set, or
 * one not above the installed version, means no update. The update info handed on is that version
 * code, 0 for none. The update flow is the store's own screen: it is asked for with the app's store
 * page, for the caller's result.
 */
public final class AppUpdateManager {
    public final Context context;

    public AppUpdateManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The version code on offer, or 0 when there is no update. */
    public int availableVersionCode() {
        int offered = Integer.getInteger("update.versionCode", 0);
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            return offered > installed ? offered : 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The update info, as a task that has completed. */
    public Task getAppUpdateInfo() {
        TaskCompletionHelper source = new TaskCompletionHelper();
        // Completes at once with a bare version code, where Play Core's task gives an
        // AppUpdateInfo from the Play Store.
        source.setResult(availableVersionCode());
        return source.task;
    }

    /** A request for the update info, answered when it is executed. */
    public CompatComponent requestUpdateInfo() {
        return new CompatComponent(this);
    }

    public void startUpdateFlowForResult(Activity activity, int requestCode) {
        // Opens the app's store page with a view intent, where Play Core's
        // startUpdateFlowForResult takes the update info and type and shows Play's in-app update
        // screen.
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
    }
}
