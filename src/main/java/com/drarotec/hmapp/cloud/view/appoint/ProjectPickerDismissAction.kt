/*
 * Closes the in-screen picker by setting its open flag to false, the reverse of
 * ProjectPickerAction's open step.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

class ProjectPickerDismissAction(
    private val state: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        CloudAddAppointActivity.setRoomOpenAction(state, false)
    }
}
