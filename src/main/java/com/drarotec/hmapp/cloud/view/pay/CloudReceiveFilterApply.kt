/*
 * Commits the filter panel by hiding it, copying the pending start and end dates from local state
 * into the view model, and then calling resetData.
 */
package com.drarotec.hmapp.cloud.view.pay

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.viewmodel.pay.CloudReceiveCertificateViewModel

internal class CloudReceiveFilterApply(
    private val viewModel: CloudReceiveCertificateViewModel,
    private val filterShown: MutableState<Boolean>,
    private val startDate: MutableState<String>,
    private val endDate: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        filterShown.value = false
        viewModel.startDate = startDate.value
        viewModel.endDate = endDate.value
        // Comes last so that resetData sees both newly assigned dates.
        viewModel.resetData()
    }
}
