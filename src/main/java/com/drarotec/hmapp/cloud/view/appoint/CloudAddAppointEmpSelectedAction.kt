/*
 * Handles a pick from the employee list: it closes the picker first, then writes the chosen
 * employee into the form field keyed by code.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudRoomEmpBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

internal class CloudAddAppointEmpSelectedAction(
    private val viewModel: CloudAddAppointViewModel,
    private val code: String,
    private val pickerOpen: MutableState<Boolean>
) : (CloudRoomEmpBean) -> Unit {
    override fun invoke(selected: CloudRoomEmpBean) {
        CloudAddAppointActivity.setPickerOpen(pickerOpen, false)
        // dcrEmp goes in the label position and dcrEEmpId in the value position, the same order
        // the room action uses for label and value.
        viewModel.applyFieldChange(code, selected.dcrEmp, selected.dcrEEmpId)
    }
}
