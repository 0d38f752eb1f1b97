/*
 * Delivers events to subscribers off the posting thread. onResult wraps each subscription and
 * event pair in a PendingPost, adds it to a queue and submits this runnable to the EventBus
 * executor. Each run then takes one post and invokes its subscriber.
 */
package unnamed;

public class BackgroundPoster implements Runnable, ResultCallback3 {

    public final PendingPostQueue pendingQueue;
    public final EventBus eventBus;

    public BackgroundPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        pendingQueue = new PendingPostQueue();
    }

    @Override
    public void onResult(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        pendingQueue.enqueue(pendingPost);
        // One execute per enqueue keeps runs and posts one-to-one, so every run expects to find a
        // post waiting.
        eventBus.getExecutorService().execute(this);
    }

    @Override
    public void run() {
        PendingPost pendingPost = pendingQueue.poll();
        if (pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        eventBus.invokeSubscriber(pendingPost);
    }


}
