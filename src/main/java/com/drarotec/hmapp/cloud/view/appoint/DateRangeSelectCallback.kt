/*
 * Builds a callback that writes a picked start date into the first state and the end date into the
 * second.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

internal fun dateRangeSelectCallback(
    state: MutableState<String>,
    state2: MutableState<String>
) = { start: String, end: String ->
    CloudAppointActivity.setStringFromState2(state, start)
    CloudAppointActivity.setStringFromState3(state2, end)
}
