/*
 * Holds two shared Executor singletons. directExecutor runs each task at once on the calling
 * thread. mainThreadExecutor hands each task to Glide's Util.postOnUiThread. The accessors always
 * return these same static instances.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class Executors2 {

    public static Executor directExecutor() {
        return directExecutor;
    }

    /**
     * Returns an executor that hands tasks to {@link CollectionUtils#runOnMainThread(Runnable)}.
     */
    public static Executor mainThreadExecutor() {
        return mainThreadExecutor;
    }

    public static final Executor mainThreadExecutor =
            new Executor() {
                @Override
                public void execute(@NonNull Runnable command) {
                    Util.postOnUiThread(command);
                }
            };

    public static final Executor directExecutor =
            new Executor() {
                @Override
                public void execute(@NonNull Runnable command) {
                    // The task runs synchronously, so any exception it throws reaches the caller
                    // of execute.
                    command.run();
                }
            };

}
