package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * 其他属性实体
 */
data class SelectItemOther(
    @SerializedName("color")
    val color:String?=null,
    @SerializedName("h_Id")
    val hId:String?=null,
    @SerializedName("dataValue")
    val dataValue:String?=null,
    @SerializedName("description")
    val description:String?=null
)
