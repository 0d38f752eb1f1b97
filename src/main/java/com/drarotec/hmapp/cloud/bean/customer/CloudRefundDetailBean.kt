/*
 * Holds a refund detail response parsed by Gson, mapping each JSON key to a nullable property.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Any key missing from the response leaves its property null.
 */
data class CloudRefundDetailBean(
    @SerializedName("refundDtos")
    val refundDtos: List<RefundDto>? = null,
    @SerializedName("accountRefundDtos")
    val accountRefundDtos: List<AccountRefundDto>? = null,
    @SerializedName("isExpirableWarning")
    val isExpirableWarning: Boolean? = null,
    @SerializedName("tipsMsg")
    val tipsMsg: String? = null
)
