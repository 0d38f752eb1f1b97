/*
 * Callback that passes false for showTypePick to setTypeVisible when invoked.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

private class CloudAddAppointActivityEmployeePicker21(private val showTypePick: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setTypeVisible(showTypePick,false)
    }
}
