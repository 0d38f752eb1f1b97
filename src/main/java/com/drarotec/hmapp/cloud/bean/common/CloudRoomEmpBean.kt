/*
 * Gson maps a JSON object with the keys named in the annotations onto this flat bean, where every
 * field is nullable.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so a missing key leaves it null; the dcr_emp_id key fills the
 * property dcrEEmpId.
 */
data class CloudRoomEmpBean(
    @SerializedName("dcr_aliasName")
    val dcrAliasName: String? = null,
    @SerializedName("dcr_dpt")
    val dcrDpt: String? = null,
    @SerializedName("dcr_emp")
    val dcrEmp: String? = null,
    @SerializedName("dcr_emp_id")
    val dcrEEmpId: String? = null,
    @SerializedName("dcr_emp_zc")
    val dcrEmpZc: String? = null, // 职位
    @SerializedName("emp_introduction")
    val empIntroduction: String? = null,
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("h_SortCode")
    val hSortCode: Int? = null,
)
