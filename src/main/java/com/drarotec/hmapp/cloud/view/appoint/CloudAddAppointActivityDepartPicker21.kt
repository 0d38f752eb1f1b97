/*
 * Callback that passes false for showEmployeePick to setEmployeeVisible and does nothing else.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

private class CloudAddAppointActivityDepartPicker21(private val showEmployeePick: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setEmployeeVisible(showEmployeePick,false)
    }
}
