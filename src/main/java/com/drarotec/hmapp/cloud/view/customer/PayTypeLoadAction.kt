/*
 * Launches payTypeBody in the given scope, so plain non-suspending code can load the payment types
 * for one refund card.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudPaymentTypeBean
import com.drarotec.hmapp.cloud.bean.customer.RefundCardList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PayTypeLoadAction(
    private val scope: CoroutineScope,
    private val activity: CloudProjectRefundActivity,
    private val state: MutableState<List<CloudPaymentTypeBean>>,
    private val list: RefundCardList,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Each call starts a separate coroutine, and the list argument decides which card's hId is
        // left out of the used set.
        scope.launch {
            payTypeBody(activity, state, list, flag)
        }
    }
}
