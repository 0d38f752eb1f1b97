/*
 * Holds a Gson-parsed verification URL and transaction ID; either stays null when its key is
 * absent.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudPersonalCertBean(
    @SerializedName("verificationUrl") val verificationUrl: String? = null, @SerializedName("transactionId") val transactionId: String? = null
)
