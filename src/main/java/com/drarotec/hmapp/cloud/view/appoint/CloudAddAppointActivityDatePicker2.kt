/*
 * Confirm handler for a date picker: it passes false for showDatePick to setDepartVisible and then
 * records the date string as the label of field title. year, weekOfYear and month go unused, and
 * no value is passed to applyFieldChange.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

internal class CloudAddAppointActivityDatePicker2(private val title: String,
    private val vm: CloudAddAppointViewModel,
    private val showDatePick: MutableState<Boolean>) : (year: Int, weekOfYear: Int, month: Int, date: String) -> Unit {
    override fun invoke(year: Int, weekOfYear: Int, month: Int, date: String) {
        setDepartVisible(showDatePick,false)
        vm.applyFieldChange(title = title, label = date)
    }
}
