/*
 * Gson-decoded symptom record; level and status each arrive as a numeric code plus a display name,
 * and any absent key leaves its property null.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudSymptomBean(
    @SerializedName("h_Id")
    val hId: String? = null,

    @SerializedName("ctmId")
    val ctmId: String? = null,

    @SerializedName("symptomId")
    val symptomId: String? = null,

    @SerializedName("symptomName")
    val symptomName: String? = null,

    @SerializedName("symptomLevel")
    val symptomLevel: Int? = null,

    @SerializedName("symptomLevelName")
    val symptomLevelName: String? = null,

    @SerializedName("symptomStatus")
    val symptomStatus: Int? = null,

    @SerializedName("symptomStatusName")
    val symptomStatusName: String? = null,

    @SerializedName("symptomStartTime")
    val symptomStartTime: String? = null,

    @SerializedName("symptomEndTime")
    val symptomEndTime: String? = null,

    @SerializedName("symptomRemark")
    val symptomRemark: String? = null,

    @SerializedName("recordRemark")
    val recordRemark: String? = null
)
