/*
 * A no-argument callback that sets the triage picker's visibility state to false.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

class CloseTriagePickerAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        CloudSceneActivity.setTriagePickerVisible(state, false)
    }
}
