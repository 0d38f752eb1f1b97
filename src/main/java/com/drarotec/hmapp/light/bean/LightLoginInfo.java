/*
 * Carries the result of a login: a status code, message and request id, plus a payload of two
 * error counts and two date strings, each with a plain getter and setter.
 */
package com.drarotec.hmapp.light.bean;

/**
 * 登录返回的信息
 */
public class LightLoginInfo {

    /**
     * data is null until setData is called, so callers must check it before reading the counts.
     */
    private DataDTO data;
    private int code;
    private String msg;
    private Object requestId;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Object getRequestId() {
        return requestId;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRequestId(Object requestId) {
        this.requestId = requestId;
    }




    /**
     * The counts are primitive ints, so an unset count reads as 0; the two dates are plain strings
     * and read null when unset.
     */
    public static class DataDTO {

        private int errorCount;
        private String lastLoginDate;
        private int msgErrorCount;
        private String updatePasswordDate;

        public int getErrorCount() {
            return errorCount;
        }

        public String getLastLoginDate() {
            return lastLoginDate;
        }

        public int getMsgErrorCount() {
            return msgErrorCount;
        }

        public String getUpdatePasswordDate() {
            return updatePasswordDate;
        }

        public void setErrorCount(int errorCount) {
            this.errorCount = errorCount;
        }

        public void setLastLoginDate(String lastLoginDate) {
            this.lastLoginDate = lastLoginDate;
        }

        public void setMsgErrorCount(int msgErrorCount) {
            this.msgErrorCount = msgErrorCount;
        }

        public void setUpdatePasswordDate(String updatePasswordDate) {
            this.updatePasswordDate = updatePasswordDate;
        }
    }
}
