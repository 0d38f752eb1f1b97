package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 *@desc: 表单bean
 */
data class CloudFormBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("s_ModuleId")
    val sModuleId: String? = null,
    @SerializedName("s_Icon")
    val sIcon: String? = null,
    @SerializedName("s_EnCode")
    val sEnCode: String? = null,
    @SerializedName("s_FullName")
    var sFullName: String? = null,
    @SerializedName("s_Type")
    val sType: String? = null,
    @SerializedName("s_Hotkey")
    val sHotkey: String? = null,
    @SerializedName("s_IsHidden")
    var sIsHidden: Boolean? = null,
    @SerializedName("s_IsNewRequire")
    var sIsNewRequire: Boolean? = null,
    @SerializedName("s_IsNewReadonly")
    var sIsNewReadonly: Boolean? = null,
    @SerializedName("s_IsNewWrite")
    val sIsNewWrite: Boolean? = null,
    @SerializedName("s_IsEditRequire")
    var sIsEditRequire: Boolean? = null,
    @SerializedName("s_IsEditReadonly")
    var sIsEditReadonly: Boolean? = null,
    @SerializedName("s_IsEditWrite")
    var sIsEditWrite: Boolean? = null,
    @SerializedName("s_SortCode")
    val sSortCode: Int? = null,
    @SerializedName("s_Description")
    val sDescription: String? = null,
    @SerializedName("h_EnabledMark")
    val hEnabledMark: Boolean? = null,
    @SerializedName("s_AppType")
    val sAppType: String? = null,
    @SerializedName("s_IsSystemEditWrite")
    var sIsSystemEditWrite: Boolean? = null,
    @SerializedName("s_BType")
    val sBType: String? = null,
    var enabled: Boolean = true,
    var required: Boolean = false
)
