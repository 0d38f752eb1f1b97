/*
 * Same shape as OperationStatus: State, Message and a BaseLevelBean list bound to Gson keys State,
 * Message and data.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperationType {

    @SerializedName("State")
    public int State;
    @SerializedName("Message")
    public String Message;
    @SerializedName("data")
    public List<BaseLevelBean> data;

}
