/*
 * A no-argument action that passes false for booleanThreeState through the activity helper and
 * does nothing else.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

private class CloseBooleanThreeAction(
    private val booleanThreeState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit {
        CloudAppointActivity.setBooleanFromState3(
            booleanThreeState,
            false
        )
    }
}
