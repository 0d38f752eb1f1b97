/*
 * Holds one status entry as Gson reads it from JSON. Every field is nullable and defaults to null,
 * so a missing key leaves its property null. Fields typed Any keep whatever JSON shape arrives, so
 * under Gson's defaults a number becomes a Double.
 */
package com.drarotec.hmapp.cloud.bean.scene

import com.google.gson.annotations.SerializedName

data class StatusDetail(
    @SerializedName("code") val code : String? = null,
    @SerializedName("value") val value : String? = null,
    @SerializedName("alias") val alias : Any? = null,
    @SerializedName("color") val color : String? = null,
    @SerializedName("type") val type : Any? = null,
    @SerializedName("backgroundColor") val backgroundColor : Any? = null,
    @SerializedName("isSystem") val isSystem : Boolean? = null,
    @SerializedName("tag_showOnCusName") val tagShowOnCusName : Any? = null,
    @SerializedName("h_EnabledMark") val hEnabledMark : Any? = null,
    @SerializedName("tag_class") val tagClass : Any? = null,
    @SerializedName("tag_sort") val tagSort : Any? = null,
    @SerializedName("h_SortCode") val hSortCode : Any? = null,
    @SerializedName("tag_showOnCusDetail") val tagShowOnCusDetail : Any? = null
)
