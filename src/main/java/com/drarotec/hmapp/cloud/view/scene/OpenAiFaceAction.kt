/*
 * A callback that sets the AI face state to true; both AI face actions hand it to the scene
 * dispatch.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

class OpenAiFaceAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        CloudSceneActivity.setAiFaceVisible(state, true)
    }
}
