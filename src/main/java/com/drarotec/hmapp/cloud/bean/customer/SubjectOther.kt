/*
 * Gson fills these four nullable properties from the JSON keys in their SerializedName
 * annotations; any key missing from the payload leaves its property null.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality and hashing compare all four fields.
 */
data class SubjectOther(
    @SerializedName("pdt_level")
    val pdtLevel: Int? = null,
    @SerializedName("h_ParentId")
    val hParentId: String? = null,
    @SerializedName("pdt_zpttype")
    val pdtZpttype: String? = null,
    @SerializedName("pdt_type")
    val pdtType: String? = null,
)
