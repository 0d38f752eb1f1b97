package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * @param value 存储的值 key
 * @param label 展示的值 value
 */
data class CloudSelectItemBean(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("alias")
    val alias: String? = null,
    @SerializedName("isEnable")
    val isEnable: Boolean? = null,
    @SerializedName("other")
    val other: SelectItemOther? = null,
    @SerializedName("sortCode")
    val sortCode: Int? = null,
)
