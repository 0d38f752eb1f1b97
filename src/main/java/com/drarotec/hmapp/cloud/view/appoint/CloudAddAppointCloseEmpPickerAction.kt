/*
 * Closes the employee picker by passing its shared open flag and false to
 * CloudAddAppointActivity.setPickerOpen.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

internal class CloudAddAppointCloseEmpPickerAction(
    private val pickerOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        CloudAddAppointActivity.setPickerOpen(pickerOpen, false)
    }
}
