package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Response of GetPidnoSignInfo: the signature saved for an order. pid_SignInfo holds the signature
 * image as the app uploads it (see HmcSignDetailActivity), keyed by pid_Id.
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

    public void setMessage(String message) {
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String pid_Id;
        private String pid_SignInfo;

        public String getPid_Id() {
            return pid_Id;
        }

        public void setPid_Id(String pid_Id) {
            this.pid_Id = pid_Id;
        }

        public String getPid_SignInfo() {
            return pid_SignInfo;
        }

        public void setPid_SignInfo(String pid_SignInfo) {
            this.pid_SignInfo = pid_SignInfo;
        }
    }
}
