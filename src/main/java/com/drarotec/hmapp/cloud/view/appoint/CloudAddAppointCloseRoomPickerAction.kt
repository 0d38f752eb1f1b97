/*
 * Closes a picker by passing its open flag and false to
 * CloudAddAppointActivity.setEmployeeDialogOpen, as CloudAddAppointRoomSelectedAction also does.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

internal class CloudAddAppointCloseRoomPickerAction(
    private val pickerOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        CloudAddAppointActivity.setEmployeeDialogOpen(pickerOpen, false)
    }
}
