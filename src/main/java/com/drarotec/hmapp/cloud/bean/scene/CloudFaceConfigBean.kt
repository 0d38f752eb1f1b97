/*
 * Gson-mapped configuration response; remainDuration is a nullable Long, and every field stays
 * null when its key is absent.
 */
package com.drarotec.hmapp.cloud.bean.scene

import com.google.gson.annotations.SerializedName

data class CloudFaceConfigBean(
    @SerializedName("isEnable") val isEnable: Boolean? = null,
    @SerializedName("remainDuration") val remainDuration: Long? = null,
    @SerializedName("seatNumberId") val seatNumberId: String? = null
)
