/*
 * Fetches the CtfType dictionary, stores it in settingData and then opens the shared picker. It is
 * a suspend function, so callers must run it inside a coroutine.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

/** 加载 CtfType 字典列表并打开通用选择器 */
internal suspend fun commonPickerLoad(
    model: CloudAddAppointViewModel,
    settingData: MutableState<List<CloudItemBean>>,
    pickerState: MutableState<Boolean>,
) {
    val data = model.getStatusData("CtfType")
    // The list is stored before the open flag is set, so the picker opens on the new data.
    CloudAddAppointActivity.setSettingListAction(settingData, data)
    CloudAddAppointActivity.setCtPickerOpenAction(pickerState, true)
}
