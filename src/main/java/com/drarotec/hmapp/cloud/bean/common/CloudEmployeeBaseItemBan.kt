/*
 * Holds one value-label item read from JSON by Gson.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * other holds a nested CloudEmployeeOther object. Every field stays null when its key is absent.
 */
data class CloudEmployeeBaseItemBan(
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("alias")
    val alias: String? = null,
    @SerializedName("isEnable")
    val isEnable: Boolean? = null,
    @SerializedName("other")
    val other: CloudEmployeeOther? = null,
)
