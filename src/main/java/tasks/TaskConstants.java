/*
 * Holds two shared executors: a SimpleExecutor, which AppSetIdClient uses for continuations, and
 * the DirectExecutor instance.
 */
package tasks;

import executors.DirectExecutor;

import taskapi.SimpleExecutor;

public abstract class TaskConstants {
    public static final SimpleExecutor executor = new SimpleExecutor(1);
    public static final DirectExecutor directExecutor = DirectExecutor.INSTANCE;
}
