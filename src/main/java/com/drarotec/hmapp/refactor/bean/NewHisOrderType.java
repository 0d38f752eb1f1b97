/*
 * Holds a parsed reply whose data is a list of entries, each a value, a display text and a sort
 * code. State and Message come from capitalised keys, and getState returns the Integer, so a
 * missing State reads as null.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewHisOrderType {


    @SerializedName("State")
    private Integer state;
    @SerializedName("Message")
    private String message;
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getState() {
        return state;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public static class Data {

        private String value;
        private String text;
        /**
         * sortCode is only stored; the list keeps the order in which Gson read it, so callers
         * wanting sortCode order must sort the list themselves.
         */
        private Integer sortCode;

        public Integer getSortCode() {
            return sortCode;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public void setSortCode(Integer sortCode) {
            this.sortCode = sortCode;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
