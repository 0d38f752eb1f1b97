/*
 * Holds one employee record that Gson fills from JSON, with each key mapped by its @SerializedName
 * annotation, so the Kotlin property names can change without affecting the JSON it reads and
 * writes. Every property is nullable and defaults to null, so Kotlin generates a no-argument
 * constructor. Gson can use it, and a key missing from the JSON then stays null instead of
 * failing. Dates, ages and codes stay as raw strings, with no parsing. Only the Int and Boolean
 * properties are type-checked: a JSON value that doesn't fit them, such as text where a number
 * belongs, makes Gson throw during parsing.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equals, hashCode, toString and copy are all generated from every constructor
 * property. Two records with the same hId but a different queueNumber, say 3 and 4, are therefore
 * unequal and can both sit in a set. To change one field, use copy with that argument and leave
 * the rest as they are. Because toString lists every field, logging an instance also prints values
 * such as empTel and empAddr.
 */
data class CloudEmployeeBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,
    @SerializedName("h_OrganizeName")
    val hOrganizeName: String? = null,
    @SerializedName("h_DepartmentName")
    val hDepartmentName: String? = null,
    @SerializedName("emp_dpt_id")
    val empDptId: String? = null,
    @SerializedName("emp_dpt_name")
    val empDptName: String? = null,
    @SerializedName("emp_code")
    val empCode: String? = null,
    @SerializedName("emp_name")
    val empName: String? = null,
    @SerializedName("emp_age")
    val empAge: String? = null,
    @SerializedName("emp_status_name")
    val empStatusName: String? = null,
    @SerializedName("emp_status")
    val empStatus: String? = null,
    @SerializedName("h_SortCode")
    val hSortCode: Int? = null,
    @SerializedName("emp_sex")
    val empSex: String? = null,
    @SerializedName("emp_distributionOrginizes")
    val empDistributionOrginizes: String? = null,
    @SerializedName("emp_sex_show")
    val empSexShow: String? = null,
    @SerializedName("emp_join_date")
    val empJoinDate: String? = null,
    @SerializedName("emp_join_date_show")
    val empJoinDateShow: String? = null,
    @SerializedName("emp_position_name")
    val empPositionName: String? = null,
    @SerializedName("emp_ifcontract")
    val empIfcontract: Boolean? = null,
    @SerializedName("emp_ifcontract_name")
    val empIfcontractName: String? = null,
    @SerializedName("emp_condate_f")
    val empCondateF: String? = null,
    @SerializedName("emp_condate_f_show")
    val empCondateFShow: String? = null,
    @SerializedName("emp_ifpct_show")
    val empIfpctShow: String? = null,
    @SerializedName("emp_province")
    val empProvince: String? = null,
    @SerializedName("emp_ID")
    val empID: String? = null,
    @SerializedName("emp_tel")
    val empTel: String? = null,
    @SerializedName("emp_zipcode")
    val empZipcode: String? = null,
    @SerializedName("emp_addr")
    val empAddr: String? = null,
    @SerializedName("emp_remark")
    val empRemark: String? = null,
    @SerializedName("s_IsPhoneBinded")
    val sIsPhoneBinded: Boolean? = null,
    @SerializedName("ear_id")
    val earId: String? = null,
    @SerializedName("emp_staff")
    val empStaff: String? = null,
    @SerializedName("emp_staff_name")
    val empStaffName: String? = null,
    @SerializedName("ca_autoSignStatus")
    val caAutoSignStatus: Int? = null,
    @SerializedName("ca_autoSignStatusName")
    val caAutoSignStatusName: String? = null,
    @SerializedName("ca_autoSignOrganizeExpiryDate")
    val caAutoSignOrganizeExpiryDate: String? = null,
    @SerializedName("ca_autoAllotOrganizes")
    val caAutoAllotOrganizes: String? = null,
    @SerializedName("emp_authority_type")
    val empAuthorityType: String? = null,
    @SerializedName("emp_authority_type_name")
    val empAuthorityTypeName: String? = null,
    @SerializedName("emp_ifincharge")
    val empIfincharge: Boolean? = null,
    @SerializedName("emp_ifincharge_show")
    val empIfinchargeShow: String? = null,
    @SerializedName("emp_name_show")
    val empNameShow: String? = null,
    @SerializedName("emp_workingStatus")
    val empWorkingStatus: Int? = null,
    @SerializedName("emp_workingStatus_name")
    val empWorkingStatusName: String? = null,
    @SerializedName("queueNumber")
    val queueNumber: Int? = null,
    @SerializedName("h_EnabledMark")
    val hEnabledMark: Boolean? = null,
    @SerializedName("s_RoleId")
    val sRoleId: String? = null,
    @SerializedName("s_RoleName")
    val sRoleName: String? = null,
    @SerializedName("emp_aliasName")
    val empAliasName: String? = null,
)
