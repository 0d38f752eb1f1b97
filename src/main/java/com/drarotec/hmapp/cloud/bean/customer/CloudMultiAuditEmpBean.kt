package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * 多人审核员bean
 */
data class CloudMultiAuditEmpBean(
    @SerializedName("multiLevelReviewAuditEmps")
    val multiLevelReviewAuditEmps: List<MultiLevelReviewAuditEmps>? = null
)
