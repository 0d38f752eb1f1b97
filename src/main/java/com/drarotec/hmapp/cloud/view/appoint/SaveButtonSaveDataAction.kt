/*
 * Callback that clears the dialog flag and then calls the view model's saveData, so the flag is
 * already false when saving starts.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

internal class SaveButtonSaveDataAction(
    private val viewModel: CloudAddAppointViewModel,
    private val dataFlagState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        CloudAddAppointActivity.setDataFlagAction(dataFlagState, false)
        viewModel.saveData()
    }
}
