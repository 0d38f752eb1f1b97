package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A customer's current consult of the new server.
 */
public class ClientConsultInfo {
    @SerializedName("State")
    private Integer state;
    @SerializedName("Message")
    private String message;
    private Data data;

    public Integer getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * The consulted projects and the consult remark.
     */
    public static class Data {
        private CalpduInfo calpduInfo;
        private String remark;

        public CalpduInfo getCalpduInfo() {
            return calpduInfo;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * The consulted projects as shown text and value.
     */
    public static class CalpduInfo {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }
}
