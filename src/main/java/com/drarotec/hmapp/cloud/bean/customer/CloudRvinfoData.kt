/*
 * Gson maps snake-case JSON keys such as h_Id and rvi_emp_id onto camel-case properties, and every
 * field is an optional string.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * All properties are read-only with null defaults, so a partial JSON object still yields an
 * instance, with the missing fields left null.
 */
data class CloudRvinfoData(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("organize_Name")
    val organizeName: String? = null,
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,
    @SerializedName("rvi_next")
    val rviNext: String? = null,
    @SerializedName("rvi_emp_id")
    val rviEmpId: String? = null,
    @SerializedName("rvi_emp_name")
    val rviEmpName: String? = null,
    @SerializedName("rvi_type")
    val rviType: String? = null,
    @SerializedName("rvi_title")
    val rviTitle: String? = null,
    @SerializedName("rvi_info")
    val rviInfo: String? = null,
)
