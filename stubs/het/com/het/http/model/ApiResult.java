/* Stand-in for the HET http SDK (com.het.http, a vendor SDK with no public coordinate): a remote service; no request leaves this device. */
package com.het.http.model;

/** The service's answer envelope: code, message and data. */
public class ApiResult<T> {
    private long code;
    private String msg;
    private T data;

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
