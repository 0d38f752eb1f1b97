package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * 选择项
 */
data class SelectItem (
    @SerializedName("value")
    val value: String?=null,
    @SerializedName("label")
    val label: String?=null,

    @SerializedName("alias")
    val alias: String?=null,

    @SerializedName("isEnable")
    val isEnable: Boolean?=null,
    @SerializedName("other")
    val other:String?=null,
    @SerializedName("sortCode")
    val sortCode:String?=null
)
