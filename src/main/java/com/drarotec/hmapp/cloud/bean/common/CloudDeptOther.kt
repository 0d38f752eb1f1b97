package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * Extra department flags bound by Gson. The property names do not match their keys: value comes
 * from dpt_ismandpt, and isEnable is a String taken from dpt_code.
 */
data class CloudDeptOther(
    /* 是否主科 */
    @SerializedName("dpt_ismandpt")
    val value: Boolean? = null,
    @SerializedName("dpt_isctmfuch")
    val label: Boolean? = null,
    @SerializedName("dpt_isCalDept")
    val alias: Boolean? = null,
    /* 科室编码 */
    @SerializedName("dpt_code")
    val isEnable: String? = null,
    @SerializedName("dpt_isDpttype")
    val other: Boolean? = null,
)
