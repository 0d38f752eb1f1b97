/*
 * Gson maps the JSON keys data, Message and State onto private fields through SerializedName, so
 * the capitalised keys land in lower-case fields.
 */
package com.drarotec.hmapp.bean;

import com.google.gson.annotations.SerializedName;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;

import java.util.List;

public class NewEmployeeSearch {
    @SerializedName("data")
    private List<BaseLevelBean> data;
    @SerializedName("Message")
    private String message;
    /**
     * Boxed Integer, so a missing State key leaves null rather than 0; unboxing it into an int
     * throws NullPointerException.
     */
    @SerializedName("State")
    private Integer state;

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
