/*
 * Describes one reviewer in a multi-level review: the employee's id, name and review level, each
 * read by Gson.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * adeEmpLevel is a nullable Int, so a missing level reads as null, not zero.
 */
data class MultiLevelReviewAuditEmps (

    /**
     * /HR员工,员工标识,[标签,别名，外键？]
     */
    @SerializedName("adeEmpHId")
    val adeEmpHId: String? = null,

    /**
     * 员工姓名
     */
    @SerializedName("adeEmpName")
    val adeEmpName: String? = null,

    /**
     * 当前员工审核级别（第几级处理）
     */
    @SerializedName("adeEmpLevel")
    val adeEmpLevel: Int? = null

)
