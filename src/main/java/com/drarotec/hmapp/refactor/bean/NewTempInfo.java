/*
 * Wraps a status, a message and a list of BaseLevelBean items, with Gson annotations mapping the
 * capitalised State and Message keys onto lowercase fields.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewTempInfo {

    /**
     * Integer rather than int, so getState returns null when no state was set, and unboxing that
     * null into an int throws NullPointerException.
     */
    @SerializedName("State")
    private Integer state;
    @SerializedName("Message")
    private String message;

    private List<BaseLevelBean> data;

    public List<BaseLevelBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getState() {
        return state;
    }

    public void setData(List<BaseLevelBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
