/*
 * Holds one symptom entry read from JSON through Gson, with each @SerializedName binding a JSON
 * key to its Kotlin property.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a missing key leaves null and callers must
 * null-check, including the Int fields.
 */
data class CloudSymptomSelectBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,
    @SerializedName("symptomCode")
    val symptomCode: String? = null,
    @SerializedName("symptomName")
    val symptomName: String? = null,
    @SerializedName("symptomStatus")
    val symptomStatus: String? = null,
    @SerializedName("effectDay")
    val effectDay: Int? = null,
    @SerializedName("effectType")
    val effectType: Int? = null
)
