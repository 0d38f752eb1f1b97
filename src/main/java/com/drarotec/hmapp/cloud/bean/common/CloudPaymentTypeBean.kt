/*
 * Holds one payment type decoded by Gson from the annotated JSON keys; each flag is Boolean?, so
 * an absent key gives null, which differs from false.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * Readers must choose how null counts, e.g. payIsPos == true treats a missing key as false.
 */
data class CloudPaymentTypeBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("pay_code")
    val payCode: String? = null,
    @SerializedName("pay_name")
    val payName: String? = null,
    @SerializedName("pay_isDefaultPayment")
    val payIsDefaultPayment: Boolean? = null,
    @SerializedName("pay_isChannel")
    val payIsChannel: Boolean? = null,
    @SerializedName("pay_isPos")
    val payIsPos: Boolean? = null,
    @SerializedName("pay_enableMark")
    val payEnableMark: Boolean? = null,
    @SerializedName("pay_autoInvoice")
    val payAutoInvoice: Boolean? = null,
    @SerializedName("pay_refundautoInvoice")
    val payRefundautoInvoice: Boolean? = null
)
