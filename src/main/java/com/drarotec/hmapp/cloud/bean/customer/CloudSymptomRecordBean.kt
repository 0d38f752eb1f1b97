/*
 * Gson-decoded group of SymptomRecordItem entries that share one symptom name and level.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudSymptomRecordBean(
    @SerializedName("symptomName")
    val symptomName: String? = null,

    @SerializedName("symptomLevel")
    val symptomLevel: Int? = null,

    @SerializedName("symptomLevelName")
    val symptomLevelName: String? = null,

    @SerializedName("symptomRecords")
    val symptomRecords: List<SymptomRecordItem>? = null
)
