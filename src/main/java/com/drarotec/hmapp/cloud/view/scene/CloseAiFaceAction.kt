/*
 * A no-argument callback that hides the AI face dialog by setting its state to false.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

class CloseAiFaceAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        CloudSceneActivity.setAiFaceVisible(state, false)
    }
}
