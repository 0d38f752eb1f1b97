/*
 * Carries one employee's organization, department, position and default settings as Gson reads
 * them from JSON, each property bound by @SerializedName to the key shown, not to its Kotlin name;
 * it has no logic beyond what a data class generates.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * With no no-argument constructor, Gson fills this by reflection, so a missing key leaves a String
 * null despite its non-null type, hSortCode 0 and sAllowSpecialPrescription false;
 * empDistributionOrginizes, typed Any?, takes whatever map, list or primitive Gson builds.
 */
data class CloudEmployeeOther(
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String,
    @SerializedName("emp_ID")
    val empId: String,
    @SerializedName("emp_tel")
    val empTel: String,
    @SerializedName("emp_status")
    val empStatus: String,
    @SerializedName("emp_staff")
    val empStaff: String,
    @SerializedName("emp_ifmct")
    val empIfmct: String,
    @SerializedName("emp_ifsht")
    val empIfsht: String,
    @SerializedName("emp_code")
    val empCode: String,
    @SerializedName("emp_dpt_Id")
    val empDptId: String? = null,
    @SerializedName("emp_distributionOrginizes")
    val empDistributionOrginizes: Any? = null,
    @SerializedName("emp_position_id")
    val empPositionId: String,
    @SerializedName("emp_position_name")
    val empPositionName: String,
    @SerializedName("defaultChannelId")
    val defaultChannelId: String,
    @SerializedName("defaultExploreId")
    val defaultExploreId: String,
    @SerializedName("defaultCtf_status")
    val defaultCtfStatus: String,
    @SerializedName("dpt_name")
    val dptName: String? = null,
    @SerializedName("s_ShortName")
    val sShortName: String,
    @SerializedName("s_ShortCode")
    val sShortCode: String,
    @SerializedName("h_DepartmentId")
    val hDepartmentId: String,
    @SerializedName("h_SortCode")
    val hSortCode: Int,
    @SerializedName("s_AllowSpecialPrescription")
    val sAllowSpecialPrescription: Boolean,
    @SerializedName("emp_realName")
    val empRealName: String
)
