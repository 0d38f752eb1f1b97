/*
 * Gson maps one JSON object onto an age and two string pairs, orgImage/orgImagePath and
 * agingUrl/agingUrlPath; every field defaults to null, so absent keys stay null.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudAgingPredictionList(
    @SerializedName("age")
    val age: Int? = null,
    @SerializedName("orgImage")
    val orgImage: String? = null,
    @SerializedName("orgImagePath")
    val orgImagePath: String? = null,
    @SerializedName("agingUrl")
    val agingUrl: String? = null,
    @SerializedName("agingUrlPath")
    val agingUrlPath: String? = null
)
