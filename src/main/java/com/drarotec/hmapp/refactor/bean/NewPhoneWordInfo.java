package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Phone-consult work summary of the new server.
 */
public class NewPhoneWordInfo {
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
     * Call-backs, money, first visits and deals, with their ratio, for the two periods (A and B).
     */
    public static class Data {
        public String callBackNum;
        public String unCallBackNum;
        public String money;
        public String fstNum;
        public String fstDealNum;
        public String ratio;
        public String fstNumB;
        public String fstDealNumB;
        public String ratioB;
    }
}
