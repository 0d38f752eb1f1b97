/*
 * Composable callable that shows a DateRangePicker seeded with the view model's dates and sends
 * range edits into two local states.
 */
package com.drarotec.hmapp.cloud.view.pay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.drarotec.hmapp.cloud.view.common.DateRangePicker
import com.drarotec.hmapp.cloud.viewmodel.pay.CloudReceiveCertificateViewModel

internal class CloudReceiveDatePickerContent(
    private val viewModel: CloudReceiveCertificateViewModel,
    private val startState: MutableState<String>,
    private val endState: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        // Seeds the picker from the committed view-model dates, not from startState and endState,
        // so edits stay local until the filter is applied.
        val startDate = viewModel.startDate
        val endDate = viewModel.endDate
        // Keyed on both states, so one callback instance survives recompositions and is rebuilt
        // only when a different state object is passed.
        val onRangeChanged = remember(startState, endState) {
            CloudReceiveDateRangeChanged(startState, endState)
        }

        DateRangePicker(startDate, endDate, onRangeChanged)
    }
}
