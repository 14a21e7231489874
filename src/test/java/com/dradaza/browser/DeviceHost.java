/*
 * Installs a WorkManager built for tests as the process-wide instance, so that
 * WorkManager.getInstance returns it. Each test class that enqueues work calls startWorkManager
 * from its @Before, before the app code runs.
 */
package com.dradaza.browser;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.concurrent.Executor;

import org.robolectric.RuntimeEnvironment;

/**
 * The device's part for the tests. On a device WorkManager starts from its library's manifest
 * entry, which Robolectric does not run: here it starts with direct executors and a database in
 * memory (what work-testing's helper does), so enqueued work runs on the main looper.
 */
public final class DeviceHost {
    public static void startWorkManager() {
        Application app = RuntimeEnvironment.getApplication();
        // Runnable::run executes each task on the calling thread, so work and its bookkeeping
        // happen synchronously.
        Executor direct = Runnable::run;
        Configuration config = new Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build();
        // setDelegate replaces any instance installed earlier, so each test starts with a fresh
        // WorkManager and empty work records.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }
}
