package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The stored signature of one deduction (/api/ctmpay/GetPidnoSignInfo). State 0 means success;
 * Pid_SignInfo is the signature image as Base64 text.
 */
public class NewSignPhotoInfo {

    @SerializedName("Message")
    private String message;
    @SerializedName("State")
    private int state;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String Pid_SignInfo;

        public String getPid_SignInfo() {
            return Pid_SignInfo;
        }
    }
}
