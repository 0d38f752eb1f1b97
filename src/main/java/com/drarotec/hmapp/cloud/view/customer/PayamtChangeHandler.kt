/*
 * Sends edited Payamt text to the view model, which applies it to the refund item and returns the
 * text that goes into the state.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.customer.RefundItemBean

class PayamtChangeHandler(
    private val activity: CloudProjectRefundActivity,
    private val bean: RefundItemBean,
    private val state: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(finalText: String) {
        // The returned text may differ from finalText, and only the returned text is shown.
        val text = activity.viewModel.applyItemRefundPayamt(finalText, bean)
        if (text != state.value) {
            state.value = text
        }
    }
}
