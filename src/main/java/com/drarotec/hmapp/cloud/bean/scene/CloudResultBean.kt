/*
 * Holds the success flag parsed from JSON; it may be null.
 */
package com.drarotec.hmapp.cloud.bean.scene

import com.google.gson.annotations.SerializedName

data class CloudResultBean(
    @SerializedName("success") val success: Boolean? = null
)
