/*
 * Models one node of a value/label tree read from JSON by Gson, with children nesting further
 * nodes of this same type to any depth.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a node without children may carry null or an empty list.
 */
data class CloudEmployeeTreeBan(
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("alias")
    val alias: String? = null,
    @SerializedName("isEnable")
    val isEnable: Boolean? = null,
    @SerializedName("children")
    val children: List<CloudEmployeeTreeBan>? = null
)
