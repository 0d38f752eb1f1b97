package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

/**
 * One row of the appointment page list (Ctmfuc_h/GetCtmfuc_hPageList).
 */
data class AppointDataItem(
    @SerializedName("h_Id") val hId: String? = null,
    @SerializedName("ctf_ctmId") val ctfCtmId: String? = null,
    @SerializedName("ctf_name") val ctfName: String? = null,
    @SerializedName("ctf_ctmcode") val ctfCtmcode: String? = null,
    @SerializedName("ctf_fuctime") val ctfFuctime: String? = null,
    @SerializedName("ctf_type_name") val ctfTypeName: String? = null,
    @SerializedName("ctf_status_name") val ctfStatusName: String? = null,
    @SerializedName("ctf_empcode1_name") val ctfEmpcode1Name: String? = null,
    @SerializedName("ctf_fucdepartment_name") val ctfFucdepartmentName: String? = null,
    @SerializedName("ctf_remark") val ctfRemark: String? = null,
)
