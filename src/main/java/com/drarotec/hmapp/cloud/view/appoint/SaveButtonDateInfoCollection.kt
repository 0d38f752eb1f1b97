/*
 * Suspends while collecting the view model's dateAppointInfos flow, passing each list to a
 * SaveButtonFlowCollector bound to the given flag and text states, and returns only when the flow
 * completes.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

internal suspend fun collectDateAppointInfos(
    viewModel: CloudAddAppointViewModel,
    dataFlagState: MutableState<Boolean>,
    stringState: MutableState<String>
) {
    return viewModel.dateAppointInfos.collect(
        SaveButtonFlowCollector(dataFlagState, stringState)
    )
}
