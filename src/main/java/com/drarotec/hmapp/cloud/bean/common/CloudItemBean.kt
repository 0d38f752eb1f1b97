package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 *@Description: 单项数据
 */
data class CloudItemBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("itemCode")
    val itemCode: String? = null,
    @SerializedName("code")
    val code: String? = null,//编码
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("name")
    val name: String? = null,
)
