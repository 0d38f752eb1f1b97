/*
 * Handles a picker choice by hiding the picker, storing the chosen item on the view model, and
 * then calling resetData.
 */
package com.drarotec.hmapp.cloud.view.pay

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.pay.CloudReceiveCertificateViewModel

internal class CloudReceiveDailyPickerSelect(
    private val viewModel: CloudReceiveCertificateViewModel,
    private val pickerShown: MutableState<Boolean>
) : (CloudItemBean) -> Unit {
    override fun invoke(p1: CloudItemBean) {
        pickerShown.value = false
        viewModel.selectedItem = p1
        // Runs after selectedItem is assigned, so resetData already sees the new choice.
        viewModel.resetData()
    }
}
