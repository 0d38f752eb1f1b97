/*
 * Gson-mapped reply giving an expiry count, an optional Upload target and an audio URL.
 */
package com.drarotec.hmapp.light.bean

import com.google.gson.annotations.SerializedName

data class CosUploadBean(
    @SerializedName("expiresIn")
    val expiresIn: Int? = null,
    @SerializedName("upload")
    val upload: Upload? = null,
    @SerializedName("audioUrl")
    val audioUrl: String? = null,
)
