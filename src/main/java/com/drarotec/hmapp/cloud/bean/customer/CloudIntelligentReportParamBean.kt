/*
 * Gson maps the snake_case JSON keys to these nullable properties, so any key missing from the
 * JSON leaves its property null.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudIntelligentReportParamBean(
    @SerializedName("app_id")
    val appId: String? = null,
    @SerializedName("app_secret")
    val appSecret: String? = null,
    @SerializedName("channel_id")
    val channelId: String? = null,
    @SerializedName("store_id")
    val storeId: String? = null,
    @SerializedName("diagnosticReportUrl")
    val diagnosticReportUrl: String? = null
)
