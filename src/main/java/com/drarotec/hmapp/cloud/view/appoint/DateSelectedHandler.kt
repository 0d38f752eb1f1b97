package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 日期改变处理器，处理日期改变
 */
private class DateSelectedHandler(
    private val scope: CoroutineScope,
    private val openState: MutableState<Boolean>,
    private val activity: CloudNoSlotAppointActivity
) {
    fun onDateSelected(
        year: Int,
        month: Int,
        dayOfMonth: Int,
        date: String
    ) {
        // The picker closes at once, before changeDate finishes, so closing never waits on the
        // reload.
        CloudNoSlotAppointActivity.updateDatePickerOpen(openState, false)
        scope.launch {
            activity.viewModel.changeDate(date)
        }
    }
}
