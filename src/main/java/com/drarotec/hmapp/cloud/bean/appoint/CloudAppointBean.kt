/*
 * Holds one page of appointment results as Gson reads it from JSON: the appointment items, summary
 * lists by type, status and reception status, and paging counts.
 */
package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

/**
 * Every list, each list element and each count may be null, so callers must check all of them.
 */
data class CloudAppointBean(
    @SerializedName("data")
    val `data`: List<AppointDataItem?>? = null,
    @SerializedName("typeSumInfo")
    val typeSumInfo: List<TypeSumInfoBean?>? = null,
    @SerializedName("statusSumInfo")
    val statusSumInfo: List<TypeSumInfoBean?>? = null,
    @SerializedName("receptionStatusSumInfo")
    val receptionStatusSumInfo: List<ReceptionStatusSumInfo?>? = null,
    @SerializedName("totalCount")
    val totalCount: Int? = null,
    @SerializedName("pageSize")
    val pageSize: Int? = null,
    @SerializedName("page")
    val page: Int? = null,
)
