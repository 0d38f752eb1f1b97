package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * @Dscription ：询问咨询客户- 详情 信息实体类
 */
data class CloudInquiryConsultDetailBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("earId")
    val earId: String? = null,
    @SerializedName("callType")
    val callType: String? = null,
    @SerializedName("callTypeName")
    val callTypeName: String? = null,
    @SerializedName("ctfId")
    val ctfId: String? = null,
    @SerializedName("ctfTime")
    val ctfTime: String? = null,
    @SerializedName("ctfTypeName")
    val ctfTypeName: String? = null,
    @SerializedName("ctfFucOrganizeId")
    val ctfFucOrganizeId: String? = null,
    @SerializedName("ctfFucEarId")
    val ctfFucEarId: String? = null,
    @SerializedName("ctfFucEarName")
    val ctfFucEarName: String? = null,
    @SerializedName("ctfFuctime")
    val ctfFuctime: String? = null,
    @SerializedName("ctfFucEmpID")
    val ctfFucEmpID: String? = null,
    @SerializedName("ctfFucEmpCode")
    val ctfFucEmpCode: String? = null,
    @SerializedName("ctfFucEmpName")
    val ctfFucEmpName: String? = null,
    @SerializedName("ctfFucDocID")
    val ctfFucDocID: String? = null,
    @SerializedName("ctfFucDocCode")
    val ctfFucDocCode: String? = null,
    @SerializedName("ctfFucDocName")
    val ctfFucDocName: String? = null,
    @SerializedName("ctfState")
    val ctfState: String? = null,
    @SerializedName("ctfStateName")
    val ctfStateName: String? = null,
    @SerializedName("ctyName")
    val ctyName: String? = null,
    @SerializedName("emp1Name")
    val emp1Name: String? = null,
    @SerializedName("remark")
    val remark: String? = null,
    @SerializedName("ctfTel_NotHide")
    val ctfTelNotHide: String? = null,
    @SerializedName("ctfTel")
    val ctfTel: String? = null,
    @SerializedName("ctfTools")
    val ctfTools: String? = null,
    @SerializedName("ctf_UserId")
    val ctfUserId: String? = null
)
