/*
 * Callback that sets the given date-picker visibility state to true when invoked.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

class DatePickerOpener(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        CloudSlotAppointActivity.forwardSetDatePickerVisible(state, true)
    }
}
