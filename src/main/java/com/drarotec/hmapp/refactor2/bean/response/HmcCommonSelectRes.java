/*
 * Public-field response holder; Gson binds the data key to a list of HmcBaseLevelBean entries,
 * beside message, status and request-id strings.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean;

import java.util.List;

public class HmcCommonSelectRes {

    @SerializedName("data")
    public List<HmcBaseLevelBean> data;

    public String extensionParams;

    public String message;

    public String requestId;

    public String statusCode;
}
