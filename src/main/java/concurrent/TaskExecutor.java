/*
 * Synchronous Executor: execute returns only after the task has run.
 */
package concurrent;

import java.util.concurrent.Executor;

/**
 * Runs each task on the calling thread.
 */
public final class TaskExecutor implements Executor {

    @Override
    public final void execute(Runnable task) {
        task.run();
    }
}
