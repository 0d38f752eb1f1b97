/*
 * Holds one refund entry that Gson reads from JSON, matching each property to the key in its
 * SerializedName annotation.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so an absent key stays null; refundAmt alone is a var and can
 * be reassigned after parsing.
 */
data class AccountRefundDto(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("ctmpayH_Id")
    val ctmpayHId: String? = null,
    @SerializedName("coupName")
    val coupName: String? = null,
    @SerializedName("pduName")
    val pduName: String? = null,
    @SerializedName("subAmt")
    val subAmt: Double? = null,
    @SerializedName("refundAmt")
    var refundAmt: Double? = null,
    @SerializedName("useAmt")
    val useAmt: Double? = null,
    @SerializedName("cat_cptype")
    val catCptype: String? = null,
    @SerializedName("isSelected")
    val isSelected: Boolean? = null
)
