/*
 * Closes the employee dropdown by setting its expanded state to false through the activity helper.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

internal class RoomEmpDismissAction(private val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        CloudAddFilmingActivity.setRoomEmpExpandedState(state, expanded = false)
    }
}
