package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

/**
 * 类描述：客户标签
 */
data class CustomerLabel (
    @SerializedName("code") val code: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("alias") val alias: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("fontColor") val fontColor: String? = null,
    @SerializedName("backgroundColor") val backgroundColor: String? = null,
    @SerializedName("isSystem") val isSystem: Boolean? = null,
    @SerializedName("tag_showOnCusName") val tagShowOnCusName: Boolean? = null,
    @SerializedName("h_EnabledMark") val hEnabledMark: Boolean? = null,
    @SerializedName("tag_class") val tagClass: Int? = null,
    @SerializedName("tag_sort") val tagSort: Int? = null,
    @SerializedName("h_SortCode") val hSortCode: Int? = null,
    @SerializedName("tag_showOnCusDetail") val tagShowOnCusDetail: Boolean? = null
)
