/*
 * Creates workers tied to a Looper and reports whether the caller is on that Looper's thread.
 */
package unnamed;

import android.os.Looper;

public interface Scheduler {
    ResultCallback3 createWorker(EventBus executor);
    boolean isOnLooperThread();
    class LooperScheduler implements Scheduler {
        public final Looper looper;

        public LooperScheduler(Looper looper) {
            this.looper = looper;
        }

        @Override
        public ResultCallback3 createWorker(EventBus executor) {
            return new DispatchHandler(executor, looper, 10);
        }

        @Override
        public boolean isOnLooperThread() {
            // Looper.myLooper returns null on a thread without a Looper, so this gives false
            // there.
            return looper == Looper.myLooper();
        }
    }

}
