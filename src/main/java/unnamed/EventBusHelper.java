package unnamed;

public class EventBusHelper {
    public static void postIntEvent(int code) {
        EventBus.c().l(new EventMessage<>(code));
    }

    public static void postEvent(EventMessage message) {
        EventBus.c().l(message);
    }

    /**
     * Registration happens only when the j check on this object is false. unregisterSafely uses
     * the same check in reverse.
     */
    public static void registerSafely(Object object) {
        if (!EventBus.c().j(object)) {
            EventBus.c().p(object);
        }
    }

    public static void unregisterSafely(Object object) {
        if (EventBus.c().j(object)) {
            EventBus.c().r(object);
        }
    }
}
