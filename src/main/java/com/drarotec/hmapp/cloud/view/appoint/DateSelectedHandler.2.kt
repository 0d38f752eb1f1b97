package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DateSelectedHandler(
    private val scope: CoroutineScope,
    private val datePickerState: MutableState<Boolean>,
    private val activity: CloudSlotAppointActivity
) : (Int, Int, Int, String) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int, date: String) {
        // The picker is hidden at once, before the date update is launched. Only the date string
        // is passed on; year, month and day are not.
        CloudSlotAppointActivity.forwardSetDatePickerVisible(datePickerState, false)
        scope.launch {
            activity.getViewModel().updateDate(date)
        }
    }
}
