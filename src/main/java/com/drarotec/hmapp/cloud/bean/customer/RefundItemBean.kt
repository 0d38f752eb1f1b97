/*
 * Carries the quantities and amounts of one refund line, with nullable fields so a partial record
 * can still be built.
 */
package com.drarotec.hmapp.cloud.bean.customer

import androidx.compose.runtime.Immutable

/**
 * Promises Compose that instances never change, so unchanged values can skip recomposition.
 */
@Immutable
data class RefundItemBean(
    val hId: String? = null,
    val refundNum: Double? = null,
    val refundPayamt: Double? = null,
    val advEmpRefundId: String? = null,
    val advEmpSourceId: String? = null,
    val docEmpRefundId: String? = null,
    val docEmpSourceId: String? = null,
    val subNum: Double? = null,
    val subPayAmt: Double? = null,
    val refundCoupAmt: Double? = null,
)
