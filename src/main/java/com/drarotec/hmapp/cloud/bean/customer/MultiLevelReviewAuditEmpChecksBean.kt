/*
 * Pairs one review-process node's id and name with the list of employees assigned to audit it.
 * Gson fills these fields from JSON.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing checkMultiLevelReviewAudits key yields null rather
 * than an empty list. Check it before iterating.
 */
data class MultiLevelReviewAuditEmpChecksBean (
        /**
         * 配置主键标识=流程节点标识
         */
        @SerializedName("processId")
        val processId: String? = null,
        /**
         * 配置名称=流程节点名称
         */
        @SerializedName("processName")
        val processName: String? = null,
        /**
         * 用户组，审核人员，接收人员
         */
        @SerializedName("checkMultiLevelReviewAudits")
        val checkMultiLevelReviewAudits: List<MultiLevelReviewAuditEmps>? = null

)
