/*
 * Carries one tag parsed from JSON by Gson, with each property filled from the key named in its
 * SerializedName annotation.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * Unlike the tree node type, other is a String here and there is no children list, so tags stay
 * flat; any property whose key is absent stays null.
 */
data class CloudTagBean(
    @SerializedName("isSystem")
    val isSystem: Boolean? = null,
    @SerializedName("type")
    val type: String? = null,
    //背景色
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
    //标签类型
    @SerializedName("tagClass")
    val tagClass: Int? = null,
    //标签id
    @SerializedName("value")
    val value: String? = null,
    //标签名
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("alias")
    val alias: String? = null,
    @SerializedName("isEnable")
    val isEnable: Boolean? = null,
    @SerializedName("other")
    val other: String? = null,
    @SerializedName("sortCode")
    val sortCode: Int? = null
)
