/*
 * Holds one JSON record as a flat set of optional fields, read and written through Gson. Each
 * property is tied to its wire key by @SerializedName, so the Kotlin names can change without
 * touching the JSON, while changing an annotation string silently breaks that field's mapping.
 * Every property is nullable with a null default, so a key absent from the payload leaves its
 * property null rather than failing. The class only carries data: it holds no logic, shared state
 * or required call order.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which Gson can use before setting fields by reflection. Values are kept as received: the
 * telephone and mobile numbers arrive in three separate strings (plain, decode and show keys), and
 * nothing here converts between them. sortCode is the only numeric field; a JSON value that cannot
 * be read as an Int there makes Gson throw while parsing. Data-class equality compares all of
 * these fields.
 */
data class CloudChannelBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("h_OrganizeName")
    val hOrganizeName: String? = null,
    @SerializedName("chn_code")
    val chnCode: String? = null,
    @SerializedName("chn_name")
    val chnName: String? = null,
    @SerializedName("chn_pyid")
    val chnPyid: String? = null,
    @SerializedName("chn_wubi")
    val chnWubi: String? = null,
    @SerializedName("sortCode")
    val sortCode: Int? = null,
    @SerializedName("exprtypeId")
    val exprtypeId: String? = null,
    @SerializedName("chn_type_name")
    val chnTypeName: String? = null,
    @SerializedName("chn_manager")
    val chnManager: String? = null,
    @SerializedName("chn_chpst")
    val chnChpst: String? = null,
    @SerializedName("chn_mbetype")
    val chnMbetype: String? = null,
    @SerializedName("chn_tel")
    val chnTel: String? = null,
    @SerializedName("chn_tel_decode")
    val chnTelDecode: String? = null,
    @SerializedName("chn_tel_show")
    val chnTelShow: String? = null,
    @SerializedName("chn_mobile")
    val chnMobile: String? = null,
    @SerializedName("chn_mobile_decode")
    val chnMobileDecode: String? = null,
    @SerializedName("chn_mobile_show")
    val chnMobileShow: String? = null,
    @SerializedName("chn_addr")
    val chnAddr: String? = null,
    @SerializedName("chn_eareName")
    val chnEareName: String? = null,
    @SerializedName("chn_info")
    val chnInfo: String? = null,
    @SerializedName("chl_type")
    val chlType: String? = null,
    @SerializedName("chn_emp_name")
    val chnEmpName: String? = null,
    @SerializedName("chn_emp_tmp_name")
    val chnEmpTmpName: String? = null,
    @SerializedName("chl_logo")
    val chlLogo: String? = null,
    @SerializedName("chl_manager")
    val chlManager: String? = null,
    @SerializedName("chl_chlcode")
    val chlChlcode: String? = null,
    @SerializedName("chl_coopepro")
    val chlCoopepro: String? = null,
    @SerializedName("chl_develpolicy")
    val chlDevelpolicy: String? = null,
    @SerializedName("chl_addtime")
    val chlAddtime: String? = null,
    @SerializedName("chl_signtime")
    val chlSigntime: String? = null,
    @SerializedName("chl_deadtime")
    val chlDeadtime: String? = null,
    @SerializedName("chl_accperson")
    val chlAccperson: String? = null,
    @SerializedName("chl_accmobile")
    val chlAccmobile: String? = null,
    @SerializedName("chl_bankcode")
    val chlBankcode: String? = null,
    @SerializedName("chl_bankremark")
    val chlBankremark: String? = null,
    @SerializedName("chl_consult_m")
    val chlConsultM: String? = null,
    @SerializedName("chl_consult")
    val chlConsult: String? = null,
    @SerializedName("chl_intrmry")
    val chlIntrmry: String? = null,
    @SerializedName("chl_intrfee01")
    val chlIntrfee01: String? = null,
    @SerializedName("chl_intrfee02")
    val chlIntrfee02: String? = null,
    @SerializedName("chl_info")
    val chlInfo: String? = null,
    @SerializedName("chl_doingstatus")
    val chlDoingstatus: String? = null,
    @SerializedName("h_EnabledMarkName")
    val hEnabledMarkName: String? = null,
    @SerializedName("chn_remark")
    val chnRemark: String? = null
)
