package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * 云客户-咨询详情
 */
data class CLoudConsultDetailBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("earId") val earId: String? = null,
    @SerializedName("callType") val callType: String? = null,
    @SerializedName("callTypeName") val callTypeName: String? = null,
    @SerializedName("ctfId") val ctfId: String? = null,
    @SerializedName("ctfTime") val ctfTime: String? = null,
    @SerializedName("ctfTypeName") val ctfTypeName: String? = null,
    @SerializedName("ctfState") val ctfState: String? = null,
    @SerializedName("ctfStateName") val ctfStateName: String? = null,
    @SerializedName("ctfCfdpt")
    val ctfCfdpt: String? = null,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("ctfStatus") val ctfStatus: String? = null,
    @SerializedName("statusName") val statusName: String? = null,
    @SerializedName("ctfFalinfo") val ctfFalinfo: String? = null,
    @SerializedName("ctfInTime") val ctfInTime: String? = null,
    @SerializedName("waitTime") val waitTime: String? = null,
    @SerializedName("xmSize") val xmSize: Int? = null,
    @SerializedName("ctfType1Name") val ctfType1Name: String? = null,
    @SerializedName("ctfType2Name") val ctfType2Name: String? = null,
    @SerializedName("emp1Name")
    val emp1Name: String? = null,
    @SerializedName("emp2Name")
    val emp2Name: String? = null,
    @SerializedName("emp2NameSecName")
    val emp2NameSecName: String? = null,
    @SerializedName("emp3Name")
    val emp3Name: String? = null,
    @SerializedName("ctf_ctmcode_id") val ctfCtmcodeId: String? = null,
    @SerializedName("callInfoZptDetailVos")
    val callInfoZptDetailVos: List<ZptDetailVo>? = null,
    @SerializedName("aiRecordingFileUrl") val aiRecordingFileUrl: String? = null,
    @SerializedName("aiRecordingFileRelativeUrl") val aiRecordingFileRelativeUrl: String? = null,
    @SerializedName("description") val description: String? = null
)
