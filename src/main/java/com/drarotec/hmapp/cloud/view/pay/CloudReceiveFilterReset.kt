/*
 * Hides the filter panel, calls resetFilters on the view model, and then calls resetData, in that
 * order.
 */
package com.drarotec.hmapp.cloud.view.pay

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.viewmodel.pay.CloudReceiveCertificateViewModel

internal class CloudReceiveFilterReset(
    private val viewModel: CloudReceiveCertificateViewModel,
    private val filterShown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        filterShown.value = false
        viewModel.resetFilters()
        viewModel.resetData()
    }
}
