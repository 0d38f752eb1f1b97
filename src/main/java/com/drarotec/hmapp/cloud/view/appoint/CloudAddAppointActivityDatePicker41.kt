/*
 * Callback that passes true for showDatePick to setDepartVisible when invoked.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

private class CloudAddAppointActivityDatePicker41(@JvmField val showDatePick: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setDepartVisible(showDatePick,true)
    }
}
