/*
 * Holds one row of a complaint list as Gson reads it from JSON. Each property is bound by
 * @SerializedName to its exact JSON key, such as rvi_tel, so renaming a Kotlin property keeps the
 * mapping, but editing a key string stops that field from being filled.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String that defaults to null, so an absent or null key gives null
 * rather than an error. Because every parameter has a default, Kotlin also generates a no-argument
 * constructor.
 */
data class CloudComplainListBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("rvi_time")
    val rviTime: String? = null,
    @SerializedName("rvi_tel")
    val rviTel: String? = null,
    @SerializedName("rvi_tel_show")
    val rviTelShow: String? = null,
    @SerializedName("rvi_tel_decode")
    val rviTelDecode: String? = null,
    @SerializedName("rvi_dept_name")
    val rviDeptName: String? = null,
    @SerializedName("rvi_ts_zptName")
    val rviTsZptName: String? = null,
    @SerializedName("rvi_emp_name")
    val rviEmpName: String? = null,
    @SerializedName("rvi_emp2_name")
    val rviEmp2Name: String? = null,
    @SerializedName("rvi_type_show")
    val rviTypeShow: String? = null,
    @SerializedName("rvi_info")
    val rviInfo: String? = null,
    @SerializedName("rvi_fshmark")
    val rviFshmark: String? = null,
    @SerializedName("rvi_ctmcfm_show")
    val rviCtmcfmShow: String? = null,
    @SerializedName("rvi_fshemp_name")
    val rviFshempName: String? = null,
    @SerializedName("rvi_status_show")
    val rviStatusShow: String? = null,
    @SerializedName("rvi_cfmemp_name")
    val rviCfmempName: String? = null,
    @SerializedName("rvi_cfmdate")
    val rviCfmdate: String? = null,
    @SerializedName("rvi_cfminfo")
    val rviCfminfo: String? = null,
    @SerializedName("rvi_createUser_name")
    val rviCreateUserName: String? = null
)
