/*
 * Gson reads a list of NewHomeSkStatics from the data key, and the status from the capitalised
 * keys State and Message.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewHomeSkRes {
    @SerializedName("data")
    public List<NewHomeSkStatics> data;
    @SerializedName("State")
    public Integer state;
    @SerializedName("Message")
    public String message;
}
