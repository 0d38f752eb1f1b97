/*
 * Gson-decoded subject option; each property reads the JSON key named in its annotation and stays
 * null when that key is absent.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudSubjectBean(
    @SerializedName("value")
    val value: String? = null,

    @SerializedName("label")
    val label: String? = null,

    @SerializedName("alias")
    val alias: String? = null,

    @SerializedName("isEnable")
    val isEnable: Boolean? = null,

    @SerializedName("other")
    val other: SubjectOther? = null,

    @SerializedName("sortCode")
    val sortCode: Int? = null
)
