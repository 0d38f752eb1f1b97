/*
 * Fills the state with the item's refundPayamt formatted by MoneyFormat. It has the shape of a
 * suspend block that takes a CoroutineScope.
 */
package com.drarotec.hmapp.cloud.view.customer

import unnamed.MoneyFormat
import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.customer.RefundItemBean
import kotlinx.coroutines.CoroutineScope

class RefundPayamtTextLoader(
    private val bean: RefundItemBean,
    private val state: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null refundPayamt shows as 0.00 and is not formatted.
        val v = bean.refundPayamt?.let { MoneyFormat.formatAmount(it) } ?: "0.00"
        state.value = v
    }
}
