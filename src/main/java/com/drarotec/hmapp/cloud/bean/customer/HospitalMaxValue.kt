/*
 * Holds hospital-wide score weight shares and consumption maxima.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * The three rate fields are percentage Strings, while the three maxima are nullable Doubles that
 * Gson reads from JSON numbers, so they need no parsing.
 */
data class HospitalMaxValue(
    /** 活跃度得分占比（%） */
    @SerializedName("activityRate")
    val activityRate: String? = null,
    /** 忠诚度得分占比（%） */
    @SerializedName("loyaltyRate")
    val loyaltyRate: String? = null,
    /** 重要性得分占比（%） */
    @SerializedName("importanceRate")
    val importanceRate: String? = null,
    /** 最大消费间隔 */
    @SerializedName("maxConsumptionInterval")
    val maxConsumptionInterval: Double? = null,
    /** 最大消费频次 */
    @SerializedName("maxConsumptionFrequency")
    val maxConsumptionFrequency: Double? = null,
    /** 最大消费金额 */
    @SerializedName("maxConsumptionAmount")
    val maxConsumptionAmount: Double? = null,
)
