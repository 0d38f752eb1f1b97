/*
 * Eight-argument callback for a date-range picker: it sets the shared flag false, stores the two
 * date strings on the model, then resets the model's data.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudBindCustomerViewModel

internal class DateRangeConfirm(private val model: CloudBindCustomerViewModel, private val flag: MutableState<Boolean>) : Function8<Int, Int, Int, String, Int, Int, Int, String, Unit> {
    /**
     * Only the two strings reach the model; the year, month and day numbers are ignored.
     */
    fun applyDateRange(startYear: Int, startMonth: Int, startDay: Int, startStr: String, endYear: Int, endMonth: Int, endDay: Int, endStr: String) {
        CloudBindCustomerActivity.setFlag(flag, false)
        model.startDate = startStr
        model.endDate = endStr
        model.resetData()
    }

    override fun invoke(startYear: Int, startMonth: Int, startDay: Int, startStr: String, endYear: Int, endMonth: Int, endDay: Int, endStr: String) {
        this.applyDateRange(startYear, startMonth, startDay, startStr, endYear, endMonth, endDay, endStr)
    }
}
