/*
 * Maps a reply of State, Message and a list of BaseLevelBean through Gson key names that equal the
 * field names.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperationStatus {

    @SerializedName("State")
    public int State;
    @SerializedName("Message")
    public String Message;
    @SerializedName("data")
    public List<BaseLevelBean> data;
}
