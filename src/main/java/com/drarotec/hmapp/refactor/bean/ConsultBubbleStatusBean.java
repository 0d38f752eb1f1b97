package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsultBubbleStatusBean {

    public Integer State;
    public String Message;
    /**
     * Gson reads the JSON key "data" into dataList, whatever this field is called.
     */
    @SerializedName(value = "data")
    public List<BaseLevelBean> dataList;


}
