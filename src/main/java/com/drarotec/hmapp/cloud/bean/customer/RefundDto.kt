/*
 * Carries the amounts, counts and related data of one refund record, which Gson fills from JSON
 * through the @SerializedName keys. Every field is nullable and defaults to null, so any key
 * missing from the payload leaves its field null.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Only the "h_Id" key differs from its property name, hId; every other key matches its property
 * name exactly. Renaming a property keeps the JSON mapping as long as its annotation stays the
 * same. refundCoupAmt is the only var, so callers can overwrite it after parsing.
 */
data class RefundDto(
    @SerializedName(value = "h_Id")
    val hId: String? = null,
    @SerializedName(value = "refundPayamt")
    val refundPayamt: Double? = null,
    @SerializedName(value = "refundNum")
    val refundNum: Double? = null,
    @SerializedName(value = "alreadyRefundPayamt")
    val alreadyRefundPayamt: Double? = null,
    @SerializedName(value = "alreadyRefundCoupamt")
    val alreadyRefundCoupamt: Double? = null,
    @SerializedName(value = "alreadyRefundNum")
    val alreadyRefundNum: Double? = null,
    @SerializedName(value = "alreadyUseNum")
    val alreadyUseNum: Double? = null,
    @SerializedName(value = "alreadyUsePayamt")
    val alreadyUsePayamt: Double? = null,
    @SerializedName(value = "tolCanRefundAmt")
    val tolCanRefundAmt: Double? = null,
    @SerializedName(value = "tolCanRefundNum")
    val tolCanRefundNum: Double? = null,
    @SerializedName(value = "refundCoupAmt")
    var refundCoupAmt: Double? = null,
    @SerializedName(value = "tolBuckleSum")
    val tolBuckleSum: Double? = null,
    @SerializedName(value = "refundDeptId")
    val refundDeptId: String? = null,
    @SerializedName(value = "isdisExrate")
    val isdisExrate: Boolean? = null,
    @SerializedName(value = "refundPay")
    val refundPay: RefundPay? = null,
    @SerializedName(value = "rowMsg")
    val rowMsg: String? = null,
    @SerializedName(value = "refundSource")
    val refundSource: RefundSource? = null
)
