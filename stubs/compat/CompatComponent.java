package compat;

import installations.InstallationClient;

import task.Task;

import tasks.TaskCompletionHelper;

/**
 * Stand-in for the Play Store update service's request for the update info (Play Core), a host:
 * execute() completes pendingTask with the info the service stand-in gives (the version code on
 * offer, 0 for none).
 */
public final class CompatComponent {
    private final InstallationClient client;
    private final TaskCompletionHelper source = new TaskCompletionHelper();
    public final Task pendingTask = source.task;

    public CompatComponent(InstallationClient client) {
        this.client = client;
    }

    public void execute() {
        source.setResult(client.availableVersionCode());
    }
}
