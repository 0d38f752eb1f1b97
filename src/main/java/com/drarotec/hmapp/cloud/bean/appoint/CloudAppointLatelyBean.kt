/*
 * Holds one appointment record that Gson parses from JSON, mapping each @SerializedName key onto
 * the Kotlin property below it. Every field is a nullable String that defaults to null, so a key
 * missing from the payload leaves that property null. Dates, times, the date range, status and
 * type codes are all kept as raw strings and are not parsed or validated here.
 */
package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can use. The data class compares, hashes and copies by all these fields.
 */
data class CloudAppointLatelyBean(
    @SerializedName("h_Id")
    val hId: String? = null,

    @SerializedName("ctf_fucdate")
    val ctfFucDate: String? = null,
    @SerializedName("ctf_fuctime")
    val ctfFucTime: String? = null,
    @SerializedName("ctf_msgtime2")
    val ctfMsgTime2: String? = null,
    @SerializedName("ctf_funcdate_range")
    val ctfFuncDateRange: String? = null,
    @SerializedName("ctf_status")
    val ctfStatus: String? = null,
    @SerializedName("organizeName")
    val organizeName: String? = null,
    @SerializedName("ctf_empcode2_name")
    val ctfEmpcode2Name: String? = null,
    @SerializedName("ctf_empcode1_name")
    val ctfEmpcode1Name: String? = null,
    /**
     * 预约科室
     */
    @SerializedName("ctf_fucdepartment_name")
    val ctfFucDepartmentName: String? = null,

    /**
     * 预约诊室
     */
    @SerializedName("ctf_fucemerRoomName")
    val ctfFucemerRoomName: String? = null,
    @SerializedName("ctf_instrumentName")
    val ctfInstrumentName: String? = null,
    @SerializedName("ctf_ctmzpt")
    val ctfCtmzpt: String? = null,

    @SerializedName("ctf_remark")
    val ctfRemark: String? = null,

    @SerializedName("ctf_type")
    val ctfType: String? = null,
    @SerializedName("ctf_type_name")
    val ctfTypeName: String? = null,
    @SerializedName("ctf_opter")
    val ctfOpter: String? = null,
    @SerializedName("ctf_opterId")
    val ctfOpterId: String? = null,
    /**
     * 创建人
     */
    @SerializedName("ctf_opterName")
    val ctfOpterName: String? = null
)
