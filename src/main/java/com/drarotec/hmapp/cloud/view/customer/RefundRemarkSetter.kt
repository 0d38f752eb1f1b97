/*
 * Stores each string it receives as the view model's remark.
 */
package com.drarotec.hmapp.cloud.view.customer

class RefundRemarkSetter(
    private val activity: CloudProjectRefundActivity,
) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.viewModel.remark = it
    }
}
