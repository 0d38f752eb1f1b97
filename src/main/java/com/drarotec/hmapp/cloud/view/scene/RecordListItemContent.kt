/*
 * Renders one record row: it checks whether the record is in the view model's selection, then
 * passes the row, that flag and a toggle callback to the activity's renderer.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel

class RecordListItemContent(
    private val model: CloudSceneBadgeViewModel,
    private val activity: CloudSceneBadgeActivity,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    @Composable
    fun renderRecordItem(item: CloudSceneRecordListBean, index: Int) {
        // An item counts as selected when a record with the same id is already in the selection
        val selected = model.recordList.any { it.hId == item.hId }
        // The toggle captures the selected flag from this composition, so a click removes a
        // selected item and adds an unselected one; the flag changes only when the row is composed
        // again.
        activity.renderRecordListItem(
            item,
            selected,
            model,
            context,
            launcher,
            RecordToggleAction(selected, model)::toggleRecord
        )
    }
}
