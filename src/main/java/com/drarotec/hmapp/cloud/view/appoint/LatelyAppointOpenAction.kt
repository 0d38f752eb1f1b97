/*
 * Opens the later-appointments panel by setting its open state to true.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

class LatelyAppointOpenAction(private val state: MutableState<Boolean>) {
    operator fun invoke() {
        CloudAddAppointActivity.setSettingOpenAction(state, true)
    }
}
