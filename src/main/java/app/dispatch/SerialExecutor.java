/*
 * execute queues each task wrapped in a RunnableDispatcher under lock and, when active is null,
 * starts the queue's head through scheduleNext. Every wrapper calls scheduleNext in a finally
 * block after its task, even one that throws. That call polls the next wrapper into active and
 * hands it to delegate, so at most one task runs at a time and active returns to null when the
 * queue empties. The constructor shown sets mode 0, which builds type 0 wrappers; other modes
 * build type 17 wrappers and null-check the command.
 */
package app.dispatch;

import app.work.TaskExecutor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/** Runs submitted tasks one after another on the delegate executor. */
public final class SerialExecutor implements Executor {
    public final int mode;
    public final ArrayDeque tasks;
    public final Executor delegate;
    /**
     * Non-null while a wrapper has been handed to the delegate; null means the next execute must
     * start the queue itself.
     */
    public Runnable active;
    public final Object lock;

    @Override
    public final void execute(Runnable runnable) {
        if (this.mode == 0) {
            synchronized (this.lock) {
                this.tasks.add(new RunnableDispatcher(this, 0, runnable));
                if (this.active == null) {
                    scheduleNext();
                }
            }
        } else {
            Intrinsics.checkNotNullParameter(runnable, "command");
            synchronized (this.lock) {
                this.tasks.offer(new RunnableDispatcher(this, runnable));
                if (this.active == null) {
                    scheduleNext();
                }
            }
        }
    }

    public SerialExecutor(TaskExecutor executor) {
        super();
        this.mode = 0;
        this.lock = new Object();
        this.tasks = new ArrayDeque();
        this.delegate = executor;
    }

    /**
     * Takes the lock itself, and because Java monitors are reentrant, execute can call it while
     * already holding the lock. An empty queue sets active to null and runs nothing.
     */
    public final void scheduleNext() {
        switch (this.mode) {

            case 0:
                synchronized (this.lock) {
                    Runnable runnable = (Runnable) this.tasks.poll();
                    this.active = runnable;
                    if (runnable != null) {
                        this.delegate.execute(runnable);
                    }
                }
                break;
            default:
                synchronized (this.lock) {
                    Object polled = this.tasks.poll();
                    this.active = (Runnable) polled;
                    if (polled != null) {
                        this.delegate.execute(this.active);
                    }
                }
        }
    }
}
