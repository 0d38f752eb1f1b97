/*
 * Holds a token string and its expiry, read from "expired_time" as an Int.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class ShadowTokenBean(
        @SerializedName("token")
        val token: String? = null,

        @SerializedName("expired_time")
        val expiredTime: Int? = null,
)
