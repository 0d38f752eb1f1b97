/*
 * Generic response envelope that Gson fills from the JSON keys data, extensionParams, message,
 * requestId and statusCode, with data typed as the payload T.
 */
package com.drarotec.hmapp.refactor2.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HmcNewBaseRes<T> implements Serializable {
    @SerializedName("data")
    public T data;
    //接口执行记录扩展内容
    @SerializedName("extensionParams")
    public String extensionParams;
    //接口请求返回消息
    @SerializedName("message")
    public String message;
    //请求Id
    @SerializedName("requestId")
    public String requestId;
    @SerializedName("statusCode")
    public String statusCode;
}
