/* Stand-in for the HET http SDK (com.het.http, a vendor SDK with no public coordinate): a remote service; no request leaves this device. */
package com.het.http.exception;

/** A failed call: the service's code and message. */
public class ApiException extends Exception {
    private final long code;

    public ApiException(long code, String message) {
        super(message);
        this.code = code;
    }

    public long getCode() {
        return code;
    }
}
