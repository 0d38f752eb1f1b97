/*
 * Holds one record parsed from JSON by Gson, with each property bound to its JSON key through
 * @SerializedName, so renaming a Kotlin property is harmless but changing a key string breaks the
 * mapping. Every scalar value, including the date, time and status fields, stays a raw String, so
 * any parsing or formatting is left to the code that reads it.
 */
package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a null default, so on the JVM Kotlin also generates a
 * no-argument constructor, which Gson can use; keys absent from the JSON then stay null, and an
 * explicit JSON null also gives null. Callers must null-check every field, including both lists.
 * As a data class, its equals, hashCode, toString and copy cover all properties, and the two lists
 * are compared element by element.
 */
data class DeclarationDetail(
    @SerializedName("h_Id")
    val hId: String? = null,


    @SerializedName("ctf_status")
    val ctfStatus: String? = null,


    @SerializedName("ctf_status_name")
    val ctfStatusName: String? = null,


    @SerializedName("h_OrganizeId_Name")
    val hOrganizeIdName: String? = null,


    @SerializedName("ctf_ptype_id")
    val ctfPtypeId: String? = null,


    @SerializedName("ctf_ptype_name")
    val ctfPtypeName: String? = null,


    @SerializedName("ctf_empcode_id")
    val ctfEmpcodeId: String? = null,


    @SerializedName("ctf_empcode_name")
    val ctfEmpcodeName: String? = null,


    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,


    @SerializedName("ctf_id")
    val ctfId: String? = null,


    @SerializedName("ctf_date")
    val ctfDate: String? = null,


    @SerializedName("ctf_time")
    val ctfTime: String? = null,


    @SerializedName("ctf_tools")
    val ctfTools: String? = null,


    @SerializedName("ctf_source_id")
    val ctfSourceId: String? = null,


    @SerializedName("ctf_source_name")
    val ctfSourceName: String? = null,


    @SerializedName("ctf_state_name")
    val ctfStateName: String? = null,


    @SerializedName("ctf_in_time")
    val ctfInTime: String? = null,


    @SerializedName("ctf_state")
    val ctfState: String? = null,


    @SerializedName("h_OrganizeId_Fuc")
    val hOrganizeIdFuc: String? = null,


    @SerializedName("h_OrganizeId_Fuc_Name")
    val hOrganizeIdFucName: String? = null,


    @SerializedName("ctf_fuctime")
    val ctfFuctime: String? = null,


    @SerializedName("ctf_empcode2_id")
    val ctfEmpcode2Id: String? = null,


    @SerializedName("ctf_empcode2_name")
    val ctfEmpcode2Name: String? = null,


    @SerializedName("ctf_empcode1_id")
    val ctfEmpcode1Id: String? = null,


    @SerializedName("ctf_empcode1_name")
    val ctfEmpcode1Name: String? = null,


    @SerializedName("ctf_dept_id")
    val ctfDeptId: String? = null,


    @SerializedName("ctf_dept_name")
    val ctfDeptName: String? = null,


    @SerializedName("ctf_dept_idList")
    val ctfDeptIdList: List<String>? = null,


    @SerializedName("ctf_fucemerRoomId")
    val ctfFucemerRoomId: String? = null,


    @SerializedName("ctf_empcode3_id")
    val ctfEmpcode3Id: String? = null,


    @SerializedName("ctf_empcode3_name")
    val ctfEmpcode3Name: String? = null,


    @SerializedName("ctf_search")
    val ctfSearch: String? = null,


    @SerializedName("ctf_ctmlevel")
    val ctfCtmlevel: String? = null,


    @SerializedName("ctf_weblink")
    val ctfWeblink: String? = null,


    @SerializedName("ctf_remark")
    val ctfRemark: String? = null,


    @SerializedName("ctf_talkinfo")
    val ctfTalkinfo: String? = null,


    @SerializedName("declarationPhotos")
    val declarationPhotos: List<DeclarationPhotos>? = null
)
