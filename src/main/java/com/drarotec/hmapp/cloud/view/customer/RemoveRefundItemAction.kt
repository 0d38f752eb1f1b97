/*
 * Removes every item from the view model's refundItems whose hId equals this bean's hId.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.customer.RefundItemBean

class RemoveRefundItemAction(
    private val activity: CloudProjectRefundActivity,
    private val bean: RefundItemBean,
) : () -> Unit {
    override fun invoke() {
        val pred = java.util.function.Predicate<RefundItemBean> {
            // The match is by hId, not by identity, so items that both have a null hId also match.
            it.hId == bean.hId
        }
        activity.viewModel.refundItems.removeIf(pred)
    }
}
