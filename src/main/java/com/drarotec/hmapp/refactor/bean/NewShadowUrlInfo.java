/*
 * Maps a response that pairs the Message and State status with one Data object of string settings:
 * an app id and secret, a channel id, a store id and a report URL. Values arrive by
 * deserialization and leave through the getters, and they are neither checked nor transformed.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

public class NewShadowUrlInfo {

    private Data data;
    @SerializedName("Message")
    private String message;
    /**
     * State is an Integer wrapper bound to the capitalised key, so it is null when the key is
     * missing, and unboxing it then throws NullPointerException.
     */
    @SerializedName("State")
    private Integer state;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public static class Data {

        private String app_id;
        private String app_secret;
        private String channel_id;
        private String store_id;
        /**
         * DiagnosticReportUrl is the only capitalised key in Data; the other four fields bind
         * under their own snake_case names.
         */
        @SerializedName("DiagnosticReportUrl")
        private String diagnosticReportUrl;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getApp_secret() {
            return app_secret;
        }

        public void setApp_secret(String app_secret) {
            this.app_secret = app_secret;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getDiagnosticReportUrl() {
            return diagnosticReportUrl;
        }

        public void setDiagnosticReportUrl(String diagnosticReportUrl) {
            this.diagnosticReportUrl = diagnosticReportUrl;
        }
    }
}
