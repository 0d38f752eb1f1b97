/*
 * Handles a picked triage status: it hides the picker, stores the choice as the model's
 * statusItem, then resets the model's data.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

class TriageSelectionAction(
    private val model: CloudSceneViewModel,
    private val state: MutableState<Boolean>
) : (CloudItemBean) -> Unit {
    override fun invoke(status: CloudItemBean) {
        CloudSceneActivity.setTriagePickerVisible(state, false)
        model.statusItem = status
        model.resetData()
    }
}
