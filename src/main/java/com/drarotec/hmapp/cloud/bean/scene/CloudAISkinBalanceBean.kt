/*
 * Gson-mapped response whose fields come from the JSON keys named in their annotations; enabled
 * and isEnabled are read as separate keys.
 */
package com.drarotec.hmapp.cloud.bean.scene

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so missing keys stay null.
 */
data class CloudAISkinBalanceBean(
    @SerializedName("orgId") val orgId: String? = null,
    @SerializedName("enabledAuth") val enabledAuth: Boolean? = null,
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("enabledEndTime") val enabledEndTime: Boolean? = null,
    @SerializedName("useCount") val useCount: Int? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("endTime") val endTime: String? = null,
    @SerializedName("isEnabled") val isEnabled: Boolean? = null
)
