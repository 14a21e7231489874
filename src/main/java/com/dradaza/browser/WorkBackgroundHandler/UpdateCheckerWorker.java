/*
 * Background work that starts an app-update info request. The constructor builds an update manager
 * for each worker instance and, on API 26 and later, registers the update notification channel.
 * doWork attaches a TaskCallback to the request's pending task through a dispatcher on
 * TaskConstants.executor, starts the request and returns at once. The outcome is therefore handled
 * only by the callback and never changes the work result.
 */
package com.dradaza.browser.WorkBackgroundHandler;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import appupdate.AppUpdateManager;

import playcore.PlayCoreHelpers;

import listeners.TaskCallback;

import androidx.work.ListenableWorker.Result;

import app.support.PlatformHelper;

import taskapi.SimpleExecutor;

import tasks.TaskConstants;
import tasks.TaskListenerDispatcher;

import compat.CompatComponent;


public class UpdateCheckerWorker extends Worker {

    public final AppUpdateManager component;

    public UpdateCheckerWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);

        component = PlayCoreHelpers.createAppUpdateManager(context);

        // 🔹 Setup Notification Channel (Required for Android 8.0+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = PlatformHelper.createUpdateChannel();
            PlatformHelper.setChannelDescription(channel);
            // Creating the channel with an existing id again only updates it, so running this on
            // every construction is harmless.
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }

    @NonNull
    @Override
    public final Result doWork() {
        CompatComponent updateManager = component.requestUpdateInfo();
        TaskCallback callback = new TaskCallback(6, this);

        // 🔹 Attach the callback to the pending task on the default executor
        SimpleExecutor executor = TaskConstants.executor;
        // The listener is registered before execute() is called, so it is in place when the task
        // can first complete.
        updateManager.pendingTask.addListener(new TaskListenerDispatcher(executor, callback));
        // The task result is delivered later through the listener on TaskConstants.executor.
        // This worker does not wait for it.
        updateManager.execute();

        // Success is returned even when the update check later fails, so WorkManager never retries
        // on that basis.
        return Result.success();
    }


}
