/*
 * Argument-free callback that passes its held state and false to
 * CloudNoSlotAppointActivity.updateRoomPickerOpen.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

private class RoomPickerDismiss(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = CloudNoSlotAppointActivity.updateRoomPickerOpen(state, false)
}
