package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * 多级审批
 */
data class CloudMultiAuditProcessBean(
    @SerializedName("isAdu")
    val isAdu: Boolean? = null,
    @SerializedName("aduList")
    val aduList: List<String>? = null,
    @SerializedName("selProcessH_Id")
    val selProcessHId: String? = null,
    @SerializedName("multiLevelReviewAuditEmpChecks")
    val multiLevelReviewAuditEmpChecks: List<MultiLevelReviewAuditEmpChecksBean>? = null
)
