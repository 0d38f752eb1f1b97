/*
 * Carries a recording file URL and a request id as plain strings; its setters store any value,
 * null included, without checks.
 */
package com.drarotec.hmapp.refactor.bean;

public class NewRecordVoice {
    private String recordFileUrl;
    private String requestId;

    public String getRecordFileUrl() {
        return recordFileUrl;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRecordFileUrl(String recordFileUrl) {
        this.recordFileUrl = recordFileUrl;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
