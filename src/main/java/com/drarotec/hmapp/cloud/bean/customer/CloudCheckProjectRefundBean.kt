/*
 * Gson reads a refund check reply into two nullable lists and a nullable warning flag, and any key
 * missing from the JSON leaves its property null.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudCheckProjectRefundBean(
    @SerializedName("accountRefundDtos")
    val accountRefundDtos: List<AccountRefundDto>? = null,
    @SerializedName("refundDtos")
    val refundDtos: List<RefundDto>? = null,
    @SerializedName("isExpirableWarning")
    val isExpirableWarning: Boolean? = null
)
