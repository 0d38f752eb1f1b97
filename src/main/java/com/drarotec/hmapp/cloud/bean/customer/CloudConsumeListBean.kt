package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 *@描述 消费信息
 */
data class CloudConsumeListBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("organize")
    val organize: String? = null,
    @SerializedName("cpy_ptcode_id")
    val cpyPtcodeId: String? = null,
    @SerializedName("cpy_ptcode_name")
    val cpyPtcodeName: String? = null,
    @SerializedName("productId")
    val productId: String? = null,
    @SerializedName("productcode")
    val productcode: String? = null,
    @SerializedName("productname")
    val productname: String? = null,
    @SerializedName("cpy_time")
    val cpyTime: String? = null,
    @SerializedName("cpy_date")
    val cpyDate: String? = null,
    @SerializedName("ptype_name")
    val ptypeName: String? = null,
    @SerializedName("cpy_order")
    val cpyOrder: String? = null,
    @SerializedName("cpy_pageid")
    val cpyPageid: String? = null,
    @SerializedName("cpy_zpttype")
    val cpyZpttype: String? = null,
    @SerializedName("cpy_zptsource")
    val cpyZptsource: String? = null,
    @SerializedName("cpy_zptping")
    val cpyZptping: String? = null,
    @SerializedName("cpy_unit_name")
    val cpyUnitName: String? = null,
    @SerializedName("cpy_tal")
    val cpyTal: Double? = null,
    @SerializedName("cpy_usenum")
    val cpyUsenum: Double? = null,
    @SerializedName("cpy_curamt")
    val cpyCuramt: String? = null,
    @SerializedName("cpy_num")
    val cpyNum: Double? = null,
    @SerializedName("cpy_unitamt")
    val cpyUnitamt: String? = null,
    @SerializedName("cpy_disaccount")
    val cpyDisaccount: String? = null,
    @SerializedName("cpy_account")
    val cpyAccount: String? = null,
    @SerializedName("cpy_pay")
    val cpyPay: String? = null,
    @SerializedName("cpy_rmamt")
    val cpyRmamt: Double? = null,
    @SerializedName("cpy_cardamt")
    val cpyCardamt: Double? = null,
    @SerializedName("cpy_qdsamt")
    val cpyQdsamt: String? = null,
    @SerializedName("actualCollection")
    val actualCollection: String? = null,
    @SerializedName("cpy_stoamt")
    val cpyStoamt: String? = null,
    @SerializedName("cpy_chgamt")
    val cpyChgamt: String? = null,
    @SerializedName("cpy_exrate")
    val cpyExrate: String? = null,
    @SerializedName("cpy_chkdate")
    val cpyChkdate: String? = null,
    @SerializedName("cpy_empcode1_id")
    val cpyEmpcode1Id: String? = null,
    @SerializedName("cpy_empcode1_name")
    val cpyEmpcode1Name: String? = null,
    @SerializedName("cpy_empcode2_id")
    val cpyEmpcode2Id: String? = null,
    @SerializedName("cpy_empcode2_name")
    val cpyEmpcode2Name: String? = null,
    @SerializedName("cpy_empcode3_id")
    val cpyEmpcode3Id: String? = null,
    @SerializedName("cpy_empcode3_name")
    val cpyEmpcode3Name: String? = null,
    @SerializedName("cpy_empcode4_id")
    val cpyEmpcode4Id: String? = null,
    @SerializedName("cpy_empcode4_name")
    val cpyEmpcode4Name: String? = null,
    @SerializedName("cpy_empcode5_id")
    val cpyEmpcode5Id: String? = null,
    @SerializedName("cpy_empcode5_name")
    val cpyEmpcode5Name: String? = null,
    @SerializedName("cpy_empcode6_id")
    val cpyEmpcode6Id: String? = null,
    @SerializedName("cpy_empcode6_name")
    val cpyEmpcode6Name: String? = null,
    @SerializedName("cpy_empcode7_id")
    val cpyEmpcode7Id: String? = null,
    @SerializedName("cpy_empcode7_name")
    val cpyEmpcode7Name: String? = null,
    @SerializedName("cpy_empcode8_id")
    val cpyEmpcode8Id: String? = null,
    @SerializedName("cpy_empcode8_name")
    val cpyEmpcode8Name: String? = null,
    @SerializedName("cpy_empcode10_id")
    val cpyEmpcode10Id: String? = null,
    @SerializedName("cpy_empcode10_name")
    val cpyEmpcode10Name: String? = null,
    @SerializedName("cpy_status")
    val cpyStatus: String? = null,
    @SerializedName("cpy_cardno")
    val cpyCardno: String? = null,
    @SerializedName("cpy_remark")
    val cpyRemark: String? = null,
    @SerializedName("ctp_proremark")
    val ctpProremark: String? = null,
    @SerializedName("ctp_remark")
    val ctpRemark: String? = null,
    @SerializedName("importFlag")
    val importFlag: String? = null,
    @SerializedName("cpy_outnum")
    val cpyOutnum: String? = null,
    @SerializedName("cpy_id")
    val cpyId: String? = null,
    @SerializedName("cpy_ctmcode")
    val cpyCtmcode: String? = null,
    @SerializedName("cpy_ctmname")
    val cpyCtmname: String? = null,
    @SerializedName("cpy_ctmcode_id")
    val cpyCtmcodeId: String? = null,
    @SerializedName("ctp_ctype_id")
    val ctpCtypeId: String? = null,
    @SerializedName("ctp_ctype_name")
    val ctpCtypeName: String? = null,
    @SerializedName("cpy_dept_id")
    val cpyDeptId: String? = null,
    @SerializedName("cpy_dept_name")
    val cpyDeptName: String? = null,
    @SerializedName("ctp_repairParentId")
    val ctpRepairParentId: String? = null,
    @SerializedName("isProductRepair")
    val isProductRepair: Boolean? = null,
    @SerializedName("ctp_billingSource")
    val ctpBillingSource: String? = null,
    @SerializedName("ctp_billingSourceName")
    val ctpBillingSourceName: String? = null,
    @SerializedName("cpy_zptdate")
    val cpyZptdate: String? = null
)
