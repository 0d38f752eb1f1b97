/*
 * A no-argument action that passes false for flagVisibleState through setFlagVisibleFromState and
 * does nothing else.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

private class CloseFlagAction(
    private val flagVisibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit {
        CloudAppointActivity.setFlagVisibleFromState(
            flagVisibleState,
            false
        )
    }
}
