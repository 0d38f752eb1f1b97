package unnamed;

/**
 * An event on the app's EventBus: a code that says what happened, and the data that goes with it.
 */
public class EventMessage<T> {
    public int code;
    public T data;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return code;
    }

    public T getData() {
        return data;
    }
}
