/*
 * Wraps a response whose data is a plain list of HmcProjectType entries, with no paging fields
 * around it.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HmcBillProjectType {
    @SerializedName("data")
    public List<HmcProjectType> data;
    public String statusCode;
    public String message;
    public String requestId;
    public String extensionParams;
}
