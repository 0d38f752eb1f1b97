package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

// A project record of a cloud order, parsed by Gson
data class CloudOrderProjectRecord(

    @SerializedName("h_Id")
    val hId: String? = null,

    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,

    @SerializedName("earId")
    val earId: String? = null,

    @SerializedName("orgName")
    val orgName: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("statusName")
    val statusName: String? = null,

    @SerializedName("payDate")
    val payDate: String? = null,

    @SerializedName("payTime")
    val payTime: String? = null,

    @SerializedName("cpyAccount")
    val cpyAccount: String? = null,

    @SerializedName("cpypay")
    val cpypay: String? = null,

    @SerializedName("stoamt")
    val stoamt: String? = null,

    @SerializedName("disAccount")
    val disAccount: Double? = null,

    @SerializedName("cpyExrate")
    val cpyExrate: String? = null,

    @SerializedName("totalNum")
    val totalNum: Double? = null,

    @SerializedName("subNum")
    val subNum: Double? = null,

    @SerializedName("outNum")
    val outNum: Double? = null,

    @SerializedName("unitName")
    val unitName: String? = null,

    @SerializedName("zptType")
    val zptType: String? = null,

    @SerializedName("zptTypeName")
    val zptTypeName: String? = null,

    @SerializedName("cpy_empcode1_id")
    val cpyEmpcode1Id: String? = null,

    @SerializedName("cpyEmpcode1Name")
    val cpyEmpcode1Name: String? = null,

    @SerializedName("cpy_empcode2_id")
    val cpyEmpcode2Id: String? = null,

    @SerializedName("cpyEmpcode2Name")
    val cpyEmpcode2Name: String? = null,

    @SerializedName("cpy_empcode3_id")
    val cpyEmpcode3Id: String? = null,

    @SerializedName("cpyEmpcode3Name")
    val cpyEmpcode3Name: String? = null,

    @SerializedName("cpy_empcode4_id")
    val cpyEmpcode4Id: String? = null,

    @SerializedName("cpyEmpcode4Name")
    val cpyEmpcode4Name: String? = null,

    @SerializedName("cpy_empcode5_id")
    val cpyEmpcode5Id: String? = null,

    @SerializedName("cpyEmpcode5Name")
    val cpyEmpcode5Name: String? = null,

    @SerializedName("cpy_empcode6_id")
    val cpyEmpcode6Id: String? = null,

    @SerializedName("cpyEmpcode6Name")
    val cpyEmpcode6Name: String? = null,

    @SerializedName("remark")
    val remark: String? = null,

    @SerializedName("ctp_proremark")
    val ctpProremark: String? = null,

    @SerializedName("ctp_remark")
    val ctpRemark: String? = null
)
