/*
 * Renders the refund settle section through renderRefundSettle, as the content of a lazy list
 * item.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class RefundSettleItemContent(
    private val activity: CloudProjectRefundActivity,
) {
    @Composable
    fun LazyItemScope.ItemContent() {
        renderRefundSettle(activity)
    }
}
