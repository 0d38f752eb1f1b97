/*
 * Describes an upload target: its URL, its method, its FormFields and the form part name to use
 * for the file.
 */
package com.drarotec.hmapp.light.bean

import com.google.gson.annotations.SerializedName

data class Upload(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("method")
    val method: String? = null,
    @SerializedName("formFields")
    val formFields: FormFields? = null,
    @SerializedName("fileFieldName")
    val fileFieldName: String? = null,
)
