/*
 * Turns a positive update-check result into a notification: the check is skipped on failure or a
 * zero result, then the worker's application context builds an intent, wraps it in a
 * PendingIntent, and posts the notification. The target must be an UpdateCheckerWorker.
 */
package listeners;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.dradaza.browser.R;
import com.dradaza.browser.WorkBackgroundHandler.UpdateCheckerWorker;

import task.Task;

import tasks.OnCompleteListener;

/**
 * Task callback chosen by kind. Kind 6 hears the daily update check: with an update on offer it
 * posts a notification on the "update_manager" channel that opens the app's store page.
 */
public final class TaskCallback implements OnCompleteListener {
    public final int kind;
    public final Object target;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onComplete(Task task) {
        // The same guard as ProcessCallback: an unsuccessful task or a zero result posts nothing.
        if (!task.isSuccessful() || ((Integer) task.getResult()) == 0) {
            return;
        }
        Context context = ((UpdateCheckerWorker) target).getApplicationContext();
        // A market: URI with ACTION_VIEW opens this package's page in the installed store app.
        Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android releases; request code 0
        // means a later call with the same intent reuses this PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, storePage, PendingIntent.FLAG_IMMUTABLE);
        // On Android 8 and later the "update_manager" channel must already exist for the
        // notification to appear. It is posted with id 1, so a later check replaces it instead of
        // adding a second one, and auto-cancel removes it when tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "update_manager")
                .setSmallIcon(R.drawable.logo_transparent)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("A new version is available. Tap to update.")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, builder.build());
    }
}
