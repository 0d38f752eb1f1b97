/*
 * Refund upload values; every parameter defaults, so callers may pass any subset by name.
 */
package com.drarotec.hmapp.cloud.bean.customer

data class CloudRefundUploadBean(
    val cash: String? = null,
    val ctmHId: String? = null,
    val deptHId: String? = null,
    val deptName: String? = null,
    var isRefundBySourceDept: Boolean = true,//by the origin department
    val module: String? = null,
    val organizeId: String? = null,
    val refundDate: String? = null,
    var refundPayamt: Double? = null,
    var refundCoupAmt: Double? = null,
)
