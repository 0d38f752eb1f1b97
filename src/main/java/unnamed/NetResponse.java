package unnamed;

/** Result of a NetClient request: HTTP code, body and the failure, if any. */
public class NetResponse<T> {
    private final int code;
    private final T body;
    private final Throwable exception;

    public NetResponse(int code, T body, Throwable exception) {
        this.code = code;
        this.body = body;
        this.exception = exception;
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null && code >= 200 && code < 300;
    }
}
