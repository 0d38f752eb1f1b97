/*
 * Closes the daily picker by passing the shared open flag and false to
 * CloudSceneActivity.applyDailyPickerOpen.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

class DailyPickerDismiss(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        CloudSceneActivity.applyDailyPickerOpen(state, false)
    }
}
