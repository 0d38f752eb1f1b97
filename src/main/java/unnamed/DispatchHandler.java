/*
 * Delivers events to subscribers on the Looper's thread in batches capped by a time budget.
 * onResult may run on any thread: it queues a PendingEvent under the handler's lock and posts a
 * message only when none is already pending. handleMessage drains the queue, calling
 * dispatcher.invokeSubscriber for each event. When the budget runs out it posts a fresh message
 * and returns, so the looper can serve other work between batches. The scheduled flag, guarded by
 * the same lock, keeps at most one drain message pending.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class DispatchHandler extends Handler implements ResultCallback3 {
    public final PendingQueue queue;
    public final int timeBudgetMillis;
    public final EventBus dispatcher;
    /**
     * True while a drain message is posted or running, so further onResult calls only enqueue.
     */
    public boolean scheduled;


    public DispatchHandler(EventBus dispatcher, Looper looper, int timeBudgetMillis) {
        super(looper);
        this.dispatcher = dispatcher;
        this.timeBudgetMillis = timeBudgetMillis;
        queue = new PendingQueue();
    }

    @Override
    public void onResult(Subscription subscription, Object aspectRatio) {
        PendingEvent result = PendingEvent.obtain(subscription, aspectRatio);
        synchronized (this) {
            queue.enqueue(result);

            if (!scheduled) {
                scheduled = true;
                // A false return means the looper would not take the message, for example once it
                // has quit.
                if (!sendMessage(obtainMessage())) {
                    throw new DispatchException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();
            PendingEvent currentResult;
            while (true) {
                currentResult = queue.poll();
                if (currentResult == null) {
                    // The second poll under the lock closes a race: a producer that enqueued after
                    // the unlocked poll saw scheduled still true and posted nothing, so this
                    // re-check is what picks up its event.
                    synchronized (this) {
                        // Check again, this time in synchronized
                        currentResult = queue.poll();
                        if (currentResult == null) {
                            scheduled = false;
                            return;
                        }
                    }
                }

                dispatcher.invokeSubscriber(currentResult);
                long timeInMethod = SystemClock.uptimeMillis() - started;
                // With a budget of 10 ms, the loop keeps delivering until 10 ms have passed since
                // it started, then hands the rest to a new message.
                if (timeInMethod >= timeBudgetMillis) {
                    if (!sendMessage(obtainMessage())) {
                        throw new DispatchException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // Runs on every exit. After a normal reschedule the flag stays true, and after an
            // empty queue or a subscriber exception it becomes false, so the next onResult posts
            // again.
            scheduled = rescheduled;
        }
    }
}
