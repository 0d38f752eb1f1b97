/*
 * Handles a pick from the daily list. It first closes the picker, then stores the chosen item as
 * the model's signItem, and then calls resetData so the reload runs with the new item already in
 * place.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

class DailySelection(private val model: CloudSceneViewModel, private val state: MutableState<Boolean>) : (CloudItemBean) -> Unit {
    override fun invoke(selected: CloudItemBean) {
        CloudSceneActivity.applyDailyPickerOpen(state, false)
        model.signItem = selected
        model.resetData()
    }
}
