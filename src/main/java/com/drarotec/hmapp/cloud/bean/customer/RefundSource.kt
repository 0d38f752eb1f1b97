/*
 * Holds one record that Gson builds from JSON, with each property filled from the key named in its
 * @SerializedName string rather than from its Kotlin name. The nested productTag object is decoded
 * by the same rules. The class has no behaviour of its own, so callers read the properties
 * directly and must handle null on every one, since any key may be absent.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class RefundSource(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("h_OrganizeId_name")
    val hOrganizeIdName: String? = null,
    @SerializedName("cpy_zpttype")
    val cpyZpttype: String? = null,
    @SerializedName("cpy_zpttype_name")
    val cpyZpttypeName: String? = null,
    @SerializedName("cpy_iftax")
    val cpyIftax: String? = null,
    @SerializedName("cpy_pageid")
    val cpyPageid: String? = null,
    @SerializedName("cpy_ID")
    val cpyId: String? = null,
    @SerializedName("cpy_date")
    val cpyDate: String? = null,
    @SerializedName("cpy_zptid")
    val cpyZptid: Int? = null,
    @SerializedName("cpy_zptcode_id")
    val cpyZptcodeId: String? = null,
    @SerializedName("cpy_ptype1_id")
    val cpyPtype1Id: String? = null,
    @SerializedName("cpy_ptype1_name")
    val cpyPtype1Name: String? = null,
    @SerializedName("cpy_ptype2_id")
    val cpyPtype2Id: String? = null,
    @SerializedName("cpy_ptype2_name")
    val cpyPtype2Name: String? = null,
    @SerializedName("cpy_zptcode_name")
    val cpyZptcodeName: String? = null,
    @SerializedName("cpy_usenum")
    val cpyUsenum: Double? = null,
    @SerializedName("cpy_curamt")
    val cpyCuramt: Double? = null,
    @SerializedName("ctp_zpt_num")
    val ctpZptNum: Double? = null,
    @SerializedName("ctp_subnum")
    val ctpSubnum: Double? = null,
    @SerializedName("cpy_account")
    val cpyAccount: Double? = null,
    @SerializedName("cpy_pay")
    val cpyPay: Double? = null,
    @SerializedName("cpy_cardamt")
    val cpyCardamt: Double? = null,
    @SerializedName("cpy_chgamt")
    val cpyChgamt: Double? = null,
    @SerializedName("cpy_stoamt")
    val cpyStoamt: Double? = null,
    @SerializedName("cpy_exrate")
    val cpyExrate: Double? = null,
    @SerializedName("cpy_rmamt")
    val cpyRmamt: Double? = null,
    @SerializedName("dac_paytol")
    val dacPaytol: Double? = null,
    @SerializedName("dac_Amount")
    val dacAmount: Double? = null,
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
    @SerializedName("cpy_empcode10_id")
    val cpyEmpcode10Id: String? = null,
    @SerializedName("cpy_empcode10_name")
    val cpyEmpcode10Name: String? = null,
    @SerializedName("cpy_dept_id")
    val cpyDeptId: String? = null,
    @SerializedName("cpy_dept_name")
    val cpyDeptName: String? = null,
    @SerializedName("cpy_remark")
    val cpyRemark: String? = null,
    @SerializedName("ctp_firstHkTime")
    val ctpFirstHkTime: String? = null,
    @SerializedName("cpy_ptcode_id")
    val cpyPtcodeId: String? = null,
    @SerializedName("cpy_ptcode_name")
    val cpyPtcodeName: String? = null,
    @SerializedName("cpy_cardno")
    val cpyCardno: String? = null,
    @SerializedName("ctp_repairParentId")
    val ctpRepairParentId: String? = null,
    @SerializedName("cpy_ctmcfm4")
    val cpyCtmcfm4: String? = null,
    @SerializedName("productTag")
    val productTag: ProductTag? = null
)
