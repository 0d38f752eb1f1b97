/*
 * Clears the setting under key by passing empty strings as its name and id, in the order
 * SettingPickerSelect uses.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel

internal class SettingPickerClear(
    private val viewModel: CloudAddFilmingViewModel,
    private val key: String
) : () -> Unit {
    override fun invoke() {
        viewModel.updateSetting(key, "", "")
    }
}
