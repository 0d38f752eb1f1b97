/*
 * Generic reply envelope whose keys start with a capital letter. Gson fills data as T only when it
 * is given the full parameterised type, for example through a TypeToken; otherwise it builds maps.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 每个方法的返回，或不带Data*/
public class HmcMinioRes<T> implements Serializable {

    @SerializedName("ExtensionParams")
    public String extensionParams;
    @SerializedName("RequestId")
    public String requestId;
    @SerializedName("Data")
    public T data;
    @SerializedName("Message")
    public String message;
    @SerializedName("StatusCode")
    public String statusCode;
}
