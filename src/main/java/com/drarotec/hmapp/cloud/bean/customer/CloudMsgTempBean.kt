/*
 * Holds one message template record as read from JSON with Gson. Each property is bound to its
 * JSON key by @SerializedName rather than by its Kotlin name, so renaming a property does not
 * change the key it reads. Every value is nullable, so absent or null fields stay null instead of
 * failing; the create and modify times are kept as raw strings, unparsed.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and a JSON object missing keys still yields an instance with those properties null. The equals,
 * hashCode and copy methods of the data class cover all nineteen fields.
 */
data class CloudMsgTempBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,
    @SerializedName("ear_id")
    val earId: String? = null,
    @SerializedName("s_TemplateType")
    val sTemplateType: String? = null,
    @SerializedName("s_TemplateTypeName")
    val sTemplateTypeName: String? = null,
    @SerializedName("s_TemplateName")
    val sTemplateName: String? = null,
    @SerializedName("s_TemplateCode")
    val sTemplateCode: String? = null,
    @SerializedName("s_SortCode")
    val sSortCode: Int? = null,
    @SerializedName("h_EnabledMark")
    val hEnabledMark: Boolean? = null,
    @SerializedName("s_IsSystem")
    val sIsSystem: Boolean? = null,
    @SerializedName("s_IsSendGroup")
    val sIsSendGroup: Boolean? = null,
    @SerializedName("s_Content")
    val sContent: String? = null,
    @SerializedName("s_Remark")
    val sRemark: String? = null,
    @SerializedName("h_CreateTime")
    val hCreateTime: String? = null,
    @SerializedName("h_CreateUserName")
    val hCreateUserName: String? = null,
    @SerializedName("h_LastModifyTime")
    val hLastModifyTime: String? = null,
    @SerializedName("h_LastModifyUserName")
    val hLastModifyUserName: String? = null,
    @SerializedName("full_count")
    val fullCount: Int? = null,
    @SerializedName("s_IsDefault")
    val sIsDefault: Boolean? = null
)
