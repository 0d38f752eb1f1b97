/*
 * Fetches the statuses for the key "CtmallinfoCtfStatus", stores them in the picker's list state,
 * then opens the picker.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

suspend fun loadTriageStatuses(
    model: CloudSceneViewModel,
    list: MutableState<List<CloudItemBean>>,
    state: MutableState<Boolean>
) {
    val statusesResponse = model.getStatusData("CtmallinfoCtfStatus")
    CloudSceneActivity.applyTriageList(list, statusesResponse)
    // This runs only after the suspending fetch returns, so the picker opens with the list already
    // applied.
    CloudSceneActivity.setTriagePickerVisible(state, true)
}
