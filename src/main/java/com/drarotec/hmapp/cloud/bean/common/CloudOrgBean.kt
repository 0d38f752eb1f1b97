/*
 * Maps one organisation record from JSON through Gson, binding each property to the key in its
 * annotation; every field is nullable with a null default, so keys missing from the payload leave
 * it null.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin also emits a no-argument constructor that Gson can
 * use.
 */
data class CloudOrgBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("h_ParentId")
    val hParentId: String? = null,
    @SerializedName("s_EnCode")
    val sEnCode: String? = null,
    @SerializedName("s_ShortName")
    val sShortName: String? = null,
    @SerializedName("s_FullName")
    val sFullName: String? = null,
    @SerializedName("s_PrintName")
    val sPrintName: String? = null,
    @SerializedName("s_OrganizingCode")
    val sOrganizingCode: String? = null,
    @SerializedName("h_EnabledMark")
    val hEnabledMark: Boolean? = null,
    @SerializedName("s_Category")
    val sCategory: String? = null,
    @SerializedName("s_Category_Name")
    val sCategoryName: String? = null,
    @SerializedName("s_SortCode")
    val sSortCode: Int? = null,
)
