package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * Base data of the clinic, one list per requested sourceType ("depts", "employees",
 * "billingSourceSetting"); lists that were not requested stay null.
 */
data class CloudBaseBean(
    @SerializedName("depts")
    val depts: List<CloudBaseItemBan>? = null,
    @SerializedName("employees")
    val employees: List<CloudEmployeeBaseItemBan>? = null,
    @SerializedName("billingSourceSetting")
    val billingSourceSetting: List<CloudBaseItemBan>? = null,
)
