/*
 * The create factory returns a single-thread runner only when poolSize is exactly 1, and a pooled
 * runner for any other size, including 0 or negative. startWithCallback wraps a task in a
 * PendingTask and hands it to setListener.
 */
package unnamed;

public interface TaskRunner {
    void start();

    void stop();

    void setListener(PendingTask taskListener);

    static TaskRunner create(String threadName, int poolSize, int priority) {
        if (poolSize == 1) {
            return new SingleThreadTaskRunner(threadName, priority);
        } else {
            return new PooledTaskRunner(threadName, poolSize, priority);
        }
    }

    default void startWithCallback(TaskRequest request, Runnable task) {
        TaskInfo callback = null;

        // With a null request, PendingTask gets a null TaskInfo. Otherwise priority and
        // cancellation are read from the request each time they are asked for.
        if (request != null) {
            callback = new TaskInfo() {
                @Override
                public int getPriority() {
                    return request.priority;
                }

                @Override
                public boolean isCancelled() {
                    return request.isCancelled();
                }
            };
        }

        setListener(new PendingTask(callback, task));
    }
}
