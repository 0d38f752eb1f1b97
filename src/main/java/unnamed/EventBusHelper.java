package unnamed;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static void postIntEvent(int code) {
        EventBus.getDefault().post(new EventMessage<>(code));
    }

    public static void postEvent(EventMessage message) {
        EventBus.getDefault().post(message);
    }

    /**
     * Registration happens only when the object is not registered yet and has subscriber methods
     * (EventBus refuses a class without any). unregisterSafely uses the same check in reverse.
     */
    public static void registerSafely(Object object) {
        if (!EventBus.getDefault().isRegistered(object)) {
            try {
                EventBus.getDefault().register(object);
            } catch (org.greenrobot.eventbus.EventBusException e) {
                // nothing to deliver to this object
            }
        }
    }

    public static void unregisterSafely(Object object) {
        if (EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().unregister(object);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void post(int code) {
        postIntEvent(code);
    }

    public static void register(Object object) {
        registerSafely(object);
    }

    public static void unregister(Object object) {
        unregisterSafely(object);
    }
}
