/*
 * Holds one date's shift settings as Gson reads them from JSON, with each SerializedName binding a
 * wire key such as ess_StartTime_Morning to a camelCase property; the morning and afternoon start
 * and end times are kept as the raw strings received.
 */
package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves it null
 * and the times are never parsed here.
 */
data class EmpShiftSet (
    /* 当前日期 */
    @SerializedName(value = "fucObjDate") val fucObjDate:String? = null,
    /* 是否排班 */
    @SerializedName(value = "isShif") val isShif:Boolean? = null,
    /* 是否全天工作 */
    @SerializedName(value = "isFucAllDay") val isFucAllDay:Boolean? = null,
    @SerializedName(value = "isRestAllDay") val isRestAllDay:Boolean? = null,
    /* 上午工作开始时间 */
    @SerializedName(value = "ess_StartTime_Morning") val essStartTimeMorning:String? = null,
    /*上午工作结束时间*/
    @SerializedName(value = "ess_EndTime_Morning") val essEndTimeMorning:String? = null,
    /* 下午工作开始时间 */
    @SerializedName(value = "ess_StartTime_Afternoon") val essStartTimeAfternoon:String? = null,
    /* 下午工作结束时间 */
    @SerializedName(value = "ess_EndTime_Afternoon") val essEndTimeAfternoon:String? = null,
    @SerializedName(value = "objectId") val objectId:String? = null,
    @SerializedName(value = "shf_Name") val shfName:String? = null,
    @SerializedName(value = "shf_TimeInterval") val shfTimeInterval:String? = null

)
