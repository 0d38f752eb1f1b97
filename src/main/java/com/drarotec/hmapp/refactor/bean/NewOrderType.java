/*
 * Holds a response with a message, a state code and a list of Data entries, each with a value, a
 * text and a sortCode. Gson's SerializedName maps the capitalized Message and State keys onto the
 * lower-case fields. Nothing here sorts the list by sortCode, so entries stay in the order they
 * were set.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewOrderType {

    @SerializedName("Message")
    private String message;
    @SerializedName("State")
    private Integer state;
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        private String value;
        private String text;
        /**
         * This is an Integer, so it stays null when absent.
         */
        private Integer sortCode;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Integer getSortCode() {
            return sortCode;
        }

        public void setSortCode(Integer sortCode) {
            this.sortCode = sortCode;
        }
    }
}
