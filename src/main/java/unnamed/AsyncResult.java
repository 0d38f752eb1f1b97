/*
 * Holds the outcome of one OkHttp call: the parsed value or the error, a success flag, the Call
 * and the Response. Both factories fill these through the setters. success leaves error null and
 * failure leaves value null; the flag is whatever the caller passes, not derived from the factory
 * used.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.Response;

public final class AsyncResult<T> {
    public T value;
    public Throwable error;
    public boolean success;
    public Call source;
    /**
     * Holds the call's Response, not a request object.
     */
    public Response request;

    public static <T> AsyncResult<T> success(boolean success, T result, Call source, Response request){
        AsyncResult<T> as = new AsyncResult<>();
        as.setSuccess(success);
        as.setValue(result);
        as.setSource(source);
        as.setRequest(request);
        return as;
    }

    public static <T> AsyncResult<T> failure(boolean success, Call source, Response request,Throwable throwable){
        AsyncResult<T> as = new AsyncResult<>();
        as.setSuccess(success);
        as.setSource(source);
        as.setRequest(request);
        as.setError(throwable);
        return as;
    }

    public T getValue() {
        return value;
    }

    public Throwable getError() {
        return error;
    }

    public Call getSource() {
        return source;
    }

    public Response getRequest() {
        return request;
    }

    public void setValue(T result) {
        this.value = result;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSource(Call source) {
        this.source = source;
    }

    public void setRequest(Response request) {
        this.request = request;
    }
}
