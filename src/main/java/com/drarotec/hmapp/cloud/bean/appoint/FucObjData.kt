/*
 * Maps one dated entry from JSON through Gson, nesting that date's EmpShiftSet and two lists.
 */
package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

/**
 * Because the lists are List<Any>, Gson fills them with generic values such as maps, not typed
 * objects.
 */
data class FucObjData (
    @SerializedName(value = "fucObjH_Id") val fucObjHId: String? = null,
    @SerializedName(value = "fucObjDate") val fucObjDate: String? = null,
    @SerializedName(value = "fucObjName") val fucObjName: String? = null,
    @SerializedName(value = "empShiftSet") val empShiftSet:EmpShiftSet? = null,
    @SerializedName(value = "restCtmfuc_Hs") val restCtmfucHs:List<Any>? = null,
    @SerializedName(value = "getCtmfuc_HListForViewResList") val getCtmfucHListForViewResList:List<Any>? = null,
    @SerializedName(value = "h_SortCode") val hSortCode:Int? = null,
    @SerializedName(value = "h_AppointmentSort") val hAppointmentSort:Int? = null
)
