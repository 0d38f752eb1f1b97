/*
 * Handles a pick from the status list by closing it, storing the chosen item on the view model and
 * then resetting the view model's data.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel

class AppointStatusSelectAction(
    private val viewModel: CloudAppointViewModel,
    private val state: MutableState<Boolean>
) : (CloudItemBean) -> Unit {
    override fun invoke(selected: CloudItemBean) {
        state.value = false
        viewModel.statusItem = selected
        // This comes last, so the view model already holds the new status when its data is reset.
        viewModel.resetData()
    }
}
