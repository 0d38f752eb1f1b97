/*
 * Opens the project picker only when the view model has project details. Otherwise it shows a
 * message and leaves the picker state unchanged.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudSelectInstrumentViewModel
import unnamed.LogUtil

/**
 * 打开预约项目 picker：无数据提示；有数据打开
 */
internal class OpenProjectPickerAction(
    private val model: CloudSelectInstrumentViewModel,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Returning early keeps the picker closed when there is nothing to choose from.
        if (model.projectDetails.isEmpty()) {
            LogUtil.showMessage("暂无预约项目")
            return
        }
        CloudSelectInstrumentActivity.setPickerOpen(state, true)
    }
}
