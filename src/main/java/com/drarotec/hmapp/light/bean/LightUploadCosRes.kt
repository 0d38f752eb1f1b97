/*
 * Gson-mapped upload result carrying a file key, a file name and an image URL, each nullable.
 */
package com.drarotec.hmapp.light.bean

import com.google.gson.annotations.SerializedName

data class LightUploadCosRes(
    @SerializedName("fileKey")
    val fileKey: String? = null,
    @SerializedName("fileName")
    val fileName: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
)
