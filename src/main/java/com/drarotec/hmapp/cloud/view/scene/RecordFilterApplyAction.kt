/*
 * Confirm callback for the date filter dialog. It closes the dialog through the shared flag,
 * stores the chosen start and end strings on the view model, and then resets the view model's
 * data.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel

/**
 * 日期筛选弹窗确认动作。
 */
internal class RecordFilterApplyAction(
    private val model: CloudSceneBadgeViewModel,
    private val state: MutableState<Boolean>,
) : (Int, Int, Int, String, Int, Int, Int, String) -> Unit {
    /**
     * Only startStr and endStr are used; the year, month and day numbers are ignored.
     */
    override fun invoke(
        startYear: Int,
        startMonth: Int,
        startDay: Int,
        startStr: String,
        endYear: Int,
        endMonth: Int,
        endDay: Int,
        endStr: String,
    ) {
        CloudSceneBadgeActivity.setDatePickerFlag(state, false)
        model.startDate = startStr
        model.endDate = endStr
        // The reset runs only after both new dates are already stored on the model.
        model.resetData()
    }
}
