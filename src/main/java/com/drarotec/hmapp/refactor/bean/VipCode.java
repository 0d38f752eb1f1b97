/*
 * Carries a response made of a state, a message and a nested data object, with Gson's
 * @SerializedName mapping the capitalised JSON keys Message, State and WechatUrl onto lower-case
 * fields.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

public class VipCode {
    private VipCode.Data data;
    @SerializedName("Message")
    private String message;
    @SerializedName("State")
    private Integer state;

    public VipCode.Data getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public Integer getState() {
        return this.state;
    }

    public void setData(VipCode.Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public static class Data {
        private Boolean ifFocusOnWechat;
        @SerializedName("WechatUrl")
        private String wechatUrl;

        public Data() {
        }

        public Boolean getIfFocusOnWechat() {
            return this.ifFocusOnWechat;
        }

        public String getWechatUrl() {
            return this.wechatUrl;
        }

        public void setIfFocusOnWechat(Boolean ifFocusOnWechat) {
            this.ifFocusOnWechat = ifFocusOnWechat;
        }

        public void setWechatUrl(String wechatUrl) {
            this.wechatUrl = wechatUrl;
        }
    }
}
