/*
 * Holds one record of a JSON list response as an immutable data class that Gson fills by
 * reflection. Each SerializedName annotation ties a Kotlin property to its JSON key. Renaming a
 * property is therefore harmless, but editing an annotation string breaks that field's mapping.
 * Nothing here reads or checks the values, so callers get them exactly as parsed. Every property
 * is nullable and defaults to null, so a key missing from the JSON gives null rather than an
 * error.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class IntegrateListBean(
    @SerializedName("h_Id")
    val hId: String? = null,

    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,

    @SerializedName("h_OrganizeName")
    val hOrganizeName: String? = null,

    @SerializedName("ear_id")
    val earId: String? = null,

    @SerializedName("int_curdate")
    val intCurdate: String? = null,

    @SerializedName("int_time")
    val intTime: String? = null,

    @SerializedName("int_ctmId")
    val intCtmId: String? = null,

    @SerializedName("int_ctmcode")
    val intCtmcode: String? = null,

    @SerializedName("int_id")
    val intId: String? = null,

    @SerializedName("int_pageid")
    val intPageid: String? = null,

    @SerializedName("int_ptype")
    val intPtype: String? = null,

    @SerializedName("int_ptype_name")
    val intPtypeName: String? = null,

    @SerializedName("int_zptcode")
    val intZptcode: String? = null,

    @SerializedName("int_zptcodeId")
    val intZptcodeId: String? = null,

    @SerializedName("int_source")
    val intSource: Number? = null,

    @SerializedName("int_curuse")
    val intCuruse: Number? = null,

    @SerializedName("int_tamat")
    val intTamat: Number? = null,

    @SerializedName("int_opter")
    val intOpter: String? = null,

    @SerializedName("int_opterId")
    val intOpterId: String? = null,

    @SerializedName("int_opterName")
    val intOpterName: String? = null,

    @SerializedName("int_status")
    val intStatus: String? = null,

    @SerializedName("int_remark")
    val intRemark: String? = null,

    @SerializedName("int_ctmcode2")
    val intCtmcode2: String? = null,

    @SerializedName("int_ctmId2")
    val intCtmId2: String? = null,

    @SerializedName("h_CreateUserId")
    val hCreateUserId: String? = null,

    @SerializedName("h_CreateUserName")
    val hCreateUserName: String? = null,

    @SerializedName("h_CreateTime")
    val hCreateTime: String? = null,

    @SerializedName("h_LastModifyTime")
    val hLastModifyTime: String? = null,

    @SerializedName("h_LastModifyUserId")
    val hLastModifyUserId: String? = null,

    @SerializedName("h_LastModifyUserName")
    val hLastModifyUserName: String? = null,

    @SerializedName("h_DeleteTime")
    val hDeleteTime: String? = null,

    @SerializedName("h_DeleteUserId")
    val hDeleteUserId: String? = null,

    @SerializedName("h_DeleteUserName")
    val hDeleteUserName: String? = null,

    @SerializedName("int_ctmname")
    val intCtmname: String? = null,

    @SerializedName("int_expiredate")
    val intExpiredate: String? = null,

    @SerializedName("int_use")
    val intUse: String? = null,

    @SerializedName("int_ctmmobile")
    val intCtmmobile: String? = null,

    @SerializedName("int_ctmempcode1id")
    val intCtmempcode1id: String? = null,

    @SerializedName("int_ctmempcode1name")
    val intCtmempcode1name: String? = null,

    @SerializedName("int_isWhetherSMSMessages")
    val intIsWhetherSMSMessages: String? = null,

    @SerializedName("ctm_subscribeSMS")
    val ctmSubscribeSMS: Boolean? = null,

    @SerializedName("int_birthdayByMonthAndDay")
    val intBirthdayByMonthAndDay: String? = null,

    @SerializedName("ctm_cumtrapz")
    val ctmCumtrapz: Number? = null
)
