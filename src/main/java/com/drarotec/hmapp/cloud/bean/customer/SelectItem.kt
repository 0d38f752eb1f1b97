/*
 * Describes one selectable option, a value with its display label, plus optional alias, enable
 * flag, extra text and sort code.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * The nullable isEnable lets an absent flag stay null rather than false.
 */
data class SelectItem(
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("alias")
    val alias: String? = null,
    @SerializedName("isEnable")
    val isEnable: Boolean? = null,
    @SerializedName("other")
    val other: String? = null,
    @SerializedName("sortCode")
    val sortCode: String? = null,
)
