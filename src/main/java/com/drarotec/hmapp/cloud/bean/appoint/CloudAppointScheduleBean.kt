/*
 * Holds a schedule response: a list of records, a total count and three summary lists, all read by
 * Gson.
 */
package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

/**
 * recordTotal is kept as sent and is not checked against the size of dataList; absent keys stay
 * null.
 */
data class CloudAppointScheduleBean (
    @SerializedName("dataList") val dataList: List<FucObjData>? =null,
    @SerializedName("recordTotal") val recordTotal: Int? = null,
    @SerializedName("typeSumInfo") val typeSumInfo: List<TypeSumInfoBean>? = null,
    @SerializedName("statusSumInfo") val statusSumInfo: List<TypeSumInfoBean>? = null,
    @SerializedName("receptionStatusSumInfo") val receptionStatusSumInfo: List<ReceptionStatusSumInfo>? =null
    )
