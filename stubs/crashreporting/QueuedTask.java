package crashreporting;

import app.work.MultiTypeHolder;

import crash.ErrorReporter;

import java.io.File;

/** Stand-in for the crash reporter's "send or delete unsent reports" task (kind 7): TRUE sends them, otherwise they are deleted. */
public final class QueuedTask implements Runnable {
    public final MultiTypeHolder holder;
    public final Boolean send;
    public final int kind;

    public QueuedTask(MultiTypeHolder holder, Boolean send, int kind) {
        this.holder = holder;
        this.send = send;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (Boolean.TRUE.equals(send)) {
            ErrorReporter.getInstance().sendPendingReports();
            return;
        }
        for (File report : (Iterable<File>) ErrorReporter.getInstance().core.store.getAllEventFiles()) {
            FileStore.deleteFile(report);
        }
    }
}
