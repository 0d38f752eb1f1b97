/*
 * Carries one cause record that Gson fills from the JSON keys named in each annotation.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null when its key is absent.
 */
data class CloudCauseList(
    // 原因名称
    @SerializedName("name")
    val name: String?=null,
    // 原因编码
    @SerializedName("code")
    val code: String?=null,
    // 关联编码
    @SerializedName("relCode")
    val relCode: String?=null,
    // 详细说明
    @SerializedName("description")
    val description: String?=null,
)
