package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The cloud server's answer: {statusCode, message, requestId, data}; "Success" means it worked.
 * The cloud services return it, and NetworkRequest turns it into a Result.
 */
public class ApiResult<T> {
    @SerializedName(value = "statusCode", alternate = {"StatusCode", "code"})
    private String code;
    @SerializedName(value = "message", alternate = {"Message", "msg"})
    private String message;
    private String requestId;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return "Success".equalsIgnoreCase(code);
    }

    /**
     * The data of a successful answer, else null.
     */
    public T getOrNull() {
        return isSuccess() ? data : null;
    }
}
