/*
 * Shows a date range picker seeded with the view model's start and end dates, and writes the
 * user's chosen range into two string states.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.drarotec.hmapp.cloud.view.common.DateRangePicker
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel

@Composable
fun DateRangeContent(
    model: CloudAppointViewModel,
    state: MutableState<String>,
    state2: MutableState<String>
) {
    val startDate = model.startDate
    val endDate = model.endDate
    // The callback is reused across recompositions and rebuilt only when either state object
    // changes.
    val onDateRangeSelect = remember(state, state2) { dateRangeSelectCallback(state, state2) }
// component: DateRangePicker
    DateRangePicker(
        startDate = startDate,
        endDate = endDate,
        dateRangeSelectCallback = onDateRangeSelect
    )
}
