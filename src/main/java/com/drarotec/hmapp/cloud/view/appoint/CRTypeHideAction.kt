/*
 * Hides the CR type setting panel by setting its visibility state to false.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

class CRTypeHideAction(private val state: MutableState<Boolean>) {
    operator fun invoke() {
        CloudAddAppointActivity.setSettingVisible(state, false)
    }
}
