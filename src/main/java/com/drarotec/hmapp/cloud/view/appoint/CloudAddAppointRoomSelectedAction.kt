/*
 * Handles a pick from the room list: it closes the dialog through setEmployeeDialogOpen, then
 * writes the room into the field keyed by code.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

internal class CloudAddAppointRoomSelectedAction(
    private val viewModel: CloudAddAppointViewModel,
    private val code: String,
    private val pickerOpen: MutableState<Boolean>
) : (CloudItemBean) -> Unit {
    override fun invoke(selected: CloudItemBean) {
        CloudAddAppointActivity.setEmployeeDialogOpen(pickerOpen, false)
        // label takes the position where the employee action passes dcrEmp, and value takes the
        // position of dcrEEmpId.
        viewModel.applyFieldChange(code, selected.label, selected.value)
    }
}
