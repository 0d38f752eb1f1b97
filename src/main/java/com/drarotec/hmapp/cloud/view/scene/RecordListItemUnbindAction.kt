/*
 * Confirm callback of the unbind dialog. It closes the dialog first and then asks the view model
 * to unbind the record by its hId, passing hId as it is, without the play action's empty-string
 * fallback.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel

/**
 * 确认解绑面诊录音。
 */
internal class RecordListItemUnbindAction(
    private val model: CloudSceneBadgeViewModel,
    private val bean: CloudSceneRecordListBean,
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        CloudSceneBadgeActivity.setDeleteDialogFlag(state, false)
        model.unbindSmartIDCardRecording(bean.hId)
    }
}
