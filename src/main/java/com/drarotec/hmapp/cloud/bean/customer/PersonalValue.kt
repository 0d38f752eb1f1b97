/*
 * Holds one customer's consumption value profile: interval, frequency and amount, their recency,
 * frequency and monetary scores, an RFM flag id and name, plus help and suggestion text.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String defaulting to null, so even scores arrive as text and absent
 * JSON keys stay null.
 */
data class PersonalValue(
    //消费间隔
    @SerializedName("consumptionInterval")
    val consumptionInterval: String? = null,
    //消费频次
    @SerializedName("consumptionFrequency")
    val consumptionFrequency: String? = null,
    //消费金额
    @SerializedName("consumptionAmount")
    val consumptionAmount: String? = null,
    //最近一次消费距今得分
    @SerializedName("recencyScore")
    val recencyScore: String? = null,
    //一段周期内消费频次得分
    @SerializedName("frequencyScore")
    val frequencyScore: String? = null,
    //一段周期内消费金额得分
    @SerializedName("monetaryScore")
    val monetaryScore: String? = null,
    @SerializedName("rfmFlagId")
    val rfmFlagId: String? = null,
    @SerializedName("rfmFlagName")
    val rfmFlagName: String? = null,
    @SerializedName("help")
    val help: String? = null,
    @SerializedName("suggestionMsg")
    val suggestionMsg: String? = null,
)
