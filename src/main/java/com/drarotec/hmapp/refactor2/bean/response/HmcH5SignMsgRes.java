/*
 * Holds status code, message, request id and extension params as Strings plus an int data value,
 * each behind a plain getter and setter.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcH5SignMsgRes {

    private String statusCode;
    private String message;
    private String requestId;
    private String extensionParams;
    /**
     * A primitive int, so it reads as 0 both when never set and when set to 0; there is no null
     * state to mark it missing.
     */
    private int data;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getExtensionParams() {
        return extensionParams;
    }

    public void setExtensionParams(String extensionParams) {
        this.extensionParams = extensionParams;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
