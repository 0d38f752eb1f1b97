/*
 * Holds one department record read from JSON by Gson. Each property is filled from the key named
 * in its SerializedName annotation, not from its Kotlin name.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves its property
 * null. hEnabledMark therefore has three states: true, false or unknown.
 */
data class CloudDeptBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,
    @SerializedName("earId")
    val earId: String? = null,
    @SerializedName("h_ParentId")
    val hParentId: String? = null,
    /* 编号 */
    @SerializedName("s_EnCode")
    val sEnCode: String? = null,
    /* 名称 */
    @SerializedName("s_FullName")
    val sFullName: String? = null,
    @SerializedName("s_ShortName")
    val sShortName: String? = null,
    /* 是否启用 */
    @SerializedName("h_EnabledMark")
    val hEnabledMark: Boolean? = null,
    @SerializedName("ctmCodePrefix")
    val ctmCodePrefix: String? = null,
    @SerializedName("s_SortCode")
    val sSortCode: Int? = null,
    @SerializedName("dptStatus")
    val dptStatus: String? = null,
    @SerializedName("earName")
    val earName: String? = null,
)
