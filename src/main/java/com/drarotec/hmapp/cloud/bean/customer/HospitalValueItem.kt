/*
 * Holds one customer's per-hospital value metrics as read by Gson.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Counts, amounts and archive age in days all arrive as nullable Strings, and a missing key stays
 * null.
 */
data class HospitalValueItem(
    /** 到院次数 */
    @SerializedName("visitCount")
    val visitCount: String? = null,

    /** 成交次数    */
    @SerializedName("dealCount")
    val dealCount: String? = null,

    /** 成交金额    */
    @SerializedName("dealAmount")
    val dealAmount: String? = null,

    /** 回款金额    */
    @SerializedName("paidAmount")
    val paidAmount: String? = null,

    /** 建档时长 天    */
    @SerializedName("archiveDays")
    val archiveDays: String? = null,
)
