/*
 * Closes the room dropdown by setting the given expanded state to false through the activity
 * helper.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

internal class RoomDismissAction(private val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        CloudAddFilmingActivity.setRoomExpandedState(state, expanded = false)
    }
}
