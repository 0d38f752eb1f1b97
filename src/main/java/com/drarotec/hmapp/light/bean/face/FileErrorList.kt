/*
 * Pairs a media key with its error message text; both come from JSON and may be null.
 */
package com.drarotec.hmapp.light.bean.face

import com.google.gson.annotations.SerializedName

data class FileErrorList(
    @SerializedName("mediaKey")
    val mediaKey: String? = null,
    @SerializedName("aiFaceIotFileErrorMsg")
    val aiFaceIotFileErrorMsg: String? = null
)
