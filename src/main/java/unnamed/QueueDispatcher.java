/*
 * Delivers posted events to subscribers one at a time on the bus's executor. onResult enqueues a
 * PendingPost and starts this runnable only when the running flag is false, checked under the
 * instance lock. run drains the queue, waiting up to a second for each post, and clears running
 * before it exits, so the next onResult starts a new worker.
 */
package unnamed;

import java.util.logging.Level;

public final class QueueDispatcher implements Runnable, ResultCallback3 {

    public final EventBus owner;
    /**
     * Set to true only under the lock in onResult; volatile so reads outside the lock see the
     * latest value.
     */
    public volatile boolean running;
    public final PendingPostQueue queue;

    public QueueDispatcher(EventBus eventBus) {
        this.owner = eventBus;
        this.queue = new PendingPostQueue();
    }

    @Override
    public void onResult(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);

        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!running) {
                running = true;
                owner.getExecutorService().execute(this);
            }
        }
    }

    @Override
    public void run() {
        boolean released = false;
        try {
            while (true) {
                // Waits up to a second, then re-checks under the lock before stopping
                PendingPost post = queue.poll(1000);

                if (post == null) {
                    synchronized (this) {
                        post = queue.poll();
                        // The second poll holds the same lock as onResult, so a post added after
                        // the timed poll is found here instead of sitting in the queue while
                        // running is false.
                        if (post == null) {
                            running = false;
                            released = true;
                            return;
                        }
                    }
                }

                owner.invokeSubscriber(post);
            }
        } catch (InterruptedException e) {
            owner.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
        } finally {
            // released means running was already cleared under the lock; after an interruption it
            // is cleared here so a later post can start a worker.
            if (!released) {
                running = false;
            }
        }
    }

}
