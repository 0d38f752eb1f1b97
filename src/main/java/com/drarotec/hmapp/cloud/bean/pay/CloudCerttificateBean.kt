/*
 * Holds one certificate image record that Gson maps from underscore-style JSON keys to camel-case
 * properties, every field nullable so absent keys leave it null.
 */
package com.drarotec.hmapp.cloud.bean.pay

import com.google.gson.annotations.SerializedName

/**
 * Only the two link fields are var and can be reassigned after parsing.
 */
data class CloudCerttificateBean(
    @SerializedName("h_Id") val hId: String? = null,
    @SerializedName("pid_Id") val pidId: String? = null,
    @SerializedName("pid_thumbUrl") val pidThumbUrl: String? = null,
    @SerializedName("pid_imgUrl") val pidImgUrl: String? = null,
    @SerializedName("pid_thumbUrl_link") var pidThumbUrlLink: String? = null,
    @SerializedName("pid_imgUrl_link") var pidImgUrlLink: String? = null,
    @SerializedName("h_CreateTime") val hCreateTime: String? = null
)
