/*
 * Handles a pick from the setting list: it closes the picker first, then stores the chosen entry's
 * instrument name and hId under key in the view model.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.appoint.CloudSettingBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel

internal class SettingPickerSelect(
    private val viewModel: CloudAddFilmingViewModel,
    private val key: String,
    private val settingExpanded: MutableState<Boolean>
) : (CloudSettingBean) -> Unit {
    override fun invoke(selectedSetting: CloudSettingBean) {
        CloudAddFilmingActivity.setSettingExpandedState(settingExpanded, false)
        viewModel.updateSetting(key, selectedSetting.instrumentName, selectedSetting.hId)
    }
}
