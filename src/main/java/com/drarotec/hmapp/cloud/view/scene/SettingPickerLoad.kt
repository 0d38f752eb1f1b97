/*
 * Opens the setting picker for key. It first seeds the selected-setting state from the view
 * model's stored value. If an imaging type is chosen, it loads the settings in a coroutine and
 * then expands the picker; otherwise it shows a toast and returns.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.appoint.CloudSettingBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ToastUtils

internal class SettingPickerLoad(
    private val viewModel: CloudAddFilmingViewModel,
    private val key: String,
    private val coroutineScope: CoroutineScope,
    private val selectedSetting: MutableState<CloudSettingBean?>,
    private val settingList: MutableState<List<CloudSettingBean>>,
    private val settingExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        CloudAddFilmingActivity.setSelectedSettingState(
            selectedSetting,
            viewModel.getSettingValues()[key]?.let { CloudSettingBean(it.toString()) }
        )
        val scene = viewModel.getFilmingBean()
        // A null filming bean also counts as empty, because the safe call yields null.
        if (TextUtils.isEmpty(scene?.imagingTypeId)) {
            ToastUtils.show("请先选择拍片类型")
            return
        }

        coroutineScope.launch {
            val settings = viewModel.loadSettings()
            CloudAddFilmingActivity.setSettingListState(settingList, settings)
            // The picker expands only after the list is set, so this callback opens it with the
            // loaded entries already in place.
            CloudAddFilmingActivity.setSettingExpandedState(settingExpanded, true)
        }
    }
}
