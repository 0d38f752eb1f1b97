/*
 * Handles a chosen payment type by first clearing the flag to hide the list, then passing its
 * payName and hId to the callback, with null sent as empty.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudPaymentTypeBean

internal class PayTypeSelectAction(
    private val callback: (String, String) -> Unit,
    private val flag: MutableState<Boolean>
) : (CloudPaymentTypeBean) -> Unit {
    override fun invoke(it: CloudPaymentTypeBean) {
        flag.value = false
        callback(it.payName.orEmpty(), it.hId.orEmpty())
    }
}
