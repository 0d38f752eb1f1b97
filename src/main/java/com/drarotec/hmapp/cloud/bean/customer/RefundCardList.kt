/*
 * Describes one refund entry for a card.
 */
package com.drarotec.hmapp.cloud.bean.customer

import androidx.compose.runtime.Immutable

/**
 * Only amt is numeric; every field may be null.
 */
@Immutable
data class RefundCardList(
    val rowKey: String? = null,
    val refundType: String? = null,
    val hId: String? = null,
    val payName: String? = null,
    val amt: Double? = null,
    val cardNo: String? = null,
    val cardName: String? = null,
)
