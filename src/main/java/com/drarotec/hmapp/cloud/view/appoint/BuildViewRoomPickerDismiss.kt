/*
 * Room picker dismiss action: sets the shared visibility state to false through the activity's
 * forwarding helper.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

class BuildViewRoomPickerDismiss(private val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        CloudSlotAppointActivity.forwardSetRoomPickerVisible(state, false)
    }
}
