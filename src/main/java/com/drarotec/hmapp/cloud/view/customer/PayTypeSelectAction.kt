package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudPaymentTypeBean

private class PayTypeSelectAction(
    private val callback: (String, String) -> Unit,
    private val flag: MutableState<Boolean>
) : (CloudPaymentTypeBean) -> Unit {
    override fun invoke(it: CloudPaymentTypeBean) {
        // Lowered before the callback, so the flag is down even if the callback throws.
        CloudProjectRefundActivity.writePayFlagState(flag, false)
        callback(it.payName.orEmpty(), it.hId.orEmpty())
    }
}
