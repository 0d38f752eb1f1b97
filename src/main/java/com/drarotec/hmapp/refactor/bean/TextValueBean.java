/*
 * Holds a response of State, Message and a list of BaseLevelBean, with Gson annotations mapping
 * the capitalised keys; each accessor only reads or writes its own field.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TextValueBean {

    /**
     * Boxed Integer, so an absent "State" key leaves null rather than 0, and unboxing it without a
     * null check throws.
     */
    @SerializedName("State")
    private Integer state;
    @SerializedName("Message")
    private String message;
    private List<BaseLevelBean> data;

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<BaseLevelBean> getData() {
        return data;
    }

    public void setData(List<BaseLevelBean> data) {
        this.data = data;
    }

}
