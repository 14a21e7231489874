package compat;

import appupdate.AppUpdateManager;

import task.Task;

import tasks.TaskCompletionHelper;

/**
 * Stand-in for the Play Store update service's request for the update info (Play Core), a host:
 * execute() completes pendingTask with the info the service stand-in gives (the version code on
 * offer, 0 for none).
 */
public final class CompatComponent {
    private final AppUpdateManager client;
    private final TaskCompletionHelper source = new TaskCompletionHelper();
    public final Task pendingTask = source.task;

    public CompatComponent(AppUpdateManager client) {
        this.client = client;
    }

    public void execute() {
        source.setResult(client.availableVersionCode());
    }
}
