/*
 * Argument-free callback that passes its held state and false to
 * CloudNoSlotAppointActivity.updateDatePickerOpen.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

private class DatePickerDismiss(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = CloudNoSlotAppointActivity.updateDatePickerOpen(state, false)
}
