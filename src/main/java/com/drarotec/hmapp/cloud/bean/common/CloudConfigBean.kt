/*
 * Carries configuration values that Gson reads from JSON, and every value is a nullable String, so
 * any numeric or boolean reading is left to callers.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys case-sensitively, so capitalised names such as EnableScheduledShiftBool must
 * match the JSON exactly.
 */
data class CloudConfigBean(
    @SerializedName("ossType") val ossType: String? = null,
    @SerializedName("EnableScheduledShiftBool") val enableScheduledShiftBool: String? = null,
    @SerializedName("CtmfucDateLimitDay") val ctmfucDateLimitDay: String? = null,
    @SerializedName("CreateCtRecordByCtmcallinfo") val createCtRecordByCtmcallinfo: String? = null,
    @SerializedName("fucPrjLimit") val fucPrjLimit: String? = null,
    @SerializedName("CtmfucCreateCallToday") val ctmfucCreateCallToday: String? = null
)
