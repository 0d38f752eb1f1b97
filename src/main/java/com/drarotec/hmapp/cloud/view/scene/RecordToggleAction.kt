/*
 * Adds a record to the view model's selection or removes it, based on the flag captured at
 * construction.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel

class RecordToggleAction(
    private val selected: Boolean,
    private val model: CloudSceneBadgeViewModel
) {
    fun toggleRecord(curItem: CloudSceneRecordListBean) {
        if (selected) {
            // Every entry with the same hId is removed, including any duplicates.
            model.recordList.removeIf(RecordIdPredicate(curItem))
        } else {
            model.recordList.add(curItem)
        }
    }
}
