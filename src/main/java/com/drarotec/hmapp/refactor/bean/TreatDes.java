package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Treatment-photo descriptions (text/value pairs) of the new server.
 */
public class TreatDes {
    @SerializedName("State")
    private Integer state;
    @SerializedName("Message")
    private String message;
    private List<Data> data;

    public Integer getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One description: shown text and its value.
     */
    public static class Data {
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
