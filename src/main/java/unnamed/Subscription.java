/*
 * Pairs a subscriber object with one handler method and starts active. Because active is volatile,
 * other threads see the flag once it is cleared. Equality and hash both rest on the target and the
 * handler.
 */
package unnamed;

public final class Subscription {
    public final Object target;
    public final SubscriberMethod handler;

    /** Whether this subscription is still active. */
    public volatile boolean active;

    public Subscription(Object subscriber, SubscriberMethod subscriberMethod) {
        this.target = subscriber;
        this.handler = subscriberMethod;
        active = true;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Subscription) {
            Subscription otherSubscription = (Subscription) other;
            // The target is compared by identity, so equal but distinct subscriber objects stay
            // separate subscriptions.
            return target == otherSubscription.target
                    && handler.equals(otherSubscription.handler);
        }
        return false;
    }

    @Override public int hashCode() {
        return target.hashCode() + handler.methodString.hashCode();
    }
}
