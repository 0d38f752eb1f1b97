/*
 * Handles the save tap on the instrument-selection screen. Saving is blocked while any chosen tool
 * lacks a slot start time, and the list is scrolled to that tool. Otherwise every tool is returned
 * to the caller as the activity result.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.lazy.LazyListState
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudSelectInstrumentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.LogUtil

internal class SaveButtonClickHandler(
    private val model: CloudSelectInstrumentViewModel,
    private val scope: CoroutineScope,
    private val activity: CloudSelectInstrumentActivity,
    private val state: LazyListState,
) : () -> Unit {
    override fun invoke() {
        // A tool is invalid when slotTime is null or its startTime is null or empty; for example,
        // with tools A (time set) and B (slotTime null), B is picked.
        val firstInvalid = model.appointTools.firstOrNull {
            it.slotTime?.startTime.isNullOrEmpty()
        }
        if (firstInvalid != null) {
            var index = model.filterTools().indexOfFirst { item ->
                item.hId == firstInvalid.hId
            }
            if (index < 0) {
                // Not in the filtered list: clear the keyword and search again
                model.setKeyword("")
                index = model.filterTools().indexOfFirst { item ->
                    item.hId == firstInvalid.hId
                }
            }
            if (index >= 0) {
                scope.launch {
                    state.animateScrollToItem(index)
                }
            }
            LogUtil.show("请先填写预约时间")
            return
        }

        // The tools are copied into an ArrayList because putParcelableArrayListExtra takes that
        // type, and they are stored under the selectTools key.
        val resultIntent = Intent().putParcelableArrayListExtra(
            "selectTools",
            ArrayList(model.appointTools)
        )
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }
}
