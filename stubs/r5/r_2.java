package r5;

import androidx.work.ListenableWorker;

/** Stand-in for WorkManager's WorkForegroundRunnable: A its future, D the worker. */
public final class r_2 {
    public final s5.j_2 A = new s5.j_2();
    public ListenableWorker D;
}
