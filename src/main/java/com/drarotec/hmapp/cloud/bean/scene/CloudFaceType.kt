/*
 * Gson-decoded type entry pairing an integer type code with a name and an integer selection flag.
 */
package com.drarotec.hmapp.cloud.bean.scene

import com.google.gson.annotations.SerializedName

data class CloudFaceType(
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("isSelect")
    val isSelect: Int? = null
)
