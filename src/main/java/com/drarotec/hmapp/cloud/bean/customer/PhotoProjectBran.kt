/*
 * Holds code and id values read from snake_case JSON keys.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps each key to a camelCase property, all nullable.
 */
data class PhotoProjectBran(
    @SerializedName("ctp_zptcodeId")
    val ctpZptcodeId: String? = null,
    @SerializedName("ctp_zptcodeName")
    val ctpZptcodeName: String? = null,
    @SerializedName("zpt_code")
    val zptCode: String? = null,
    @SerializedName("zpt_id")
    val zptId: String? = null,
)
