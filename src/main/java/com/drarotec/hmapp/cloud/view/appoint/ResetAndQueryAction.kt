/*
 * Passes false for booleanFourState, then calls resetFilters and resetData on the view model, in
 * that order.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel

private class ResetAndQueryAction(
    private val model: CloudAppointViewModel,
    private val booleanFourState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit {
        CloudAppointActivity.setBooleanFromState4(
            booleanFourState,
            false
        )
        // Filters are reset first, so resetData runs against the reset filters rather than the old
        // ones.
        model.resetFilters()
        model.resetData()
    }
}
