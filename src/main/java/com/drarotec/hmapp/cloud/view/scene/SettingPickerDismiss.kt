/*
 * Callback that closes the setting picker by setting the shared expanded state to false.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

internal class SettingPickerDismiss(
    private val settingExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        CloudAddFilmingActivity.setSettingExpandedState(settingExpanded, false)
    }
}
