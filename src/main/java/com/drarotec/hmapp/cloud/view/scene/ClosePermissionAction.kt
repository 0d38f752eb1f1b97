/*
 * A no-argument callback that sets the permission prompt's visibility state to false.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

class ClosePermissionAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        CloudSceneActivity.setPermissionVisible(state, false)
    }
}
