/*
 * Gson-mapped record of one error entry, each field filled from the JSON key named in its
 * annotation.
 */
package com.drarotec.hmapp.cloud.bean.scene

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave fields null.
 */
data class AsrTaskErrorList(
    @SerializedName("key") val key: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("errorMsg") val errorMsg: String? = null,
    @SerializedName("failureCategory") val failureCategory: String? = null,
    @SerializedName("retryAdvice") val retryAdvice: String? = null
)
