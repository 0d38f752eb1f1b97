/*
 * A no-argument action that passes false for booleanFourState through the activity helper and does
 * nothing else.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

private class CloseBooleanFourAction(
    private val booleanFourState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit {
        CloudAppointActivity.setBooleanFromState4(
            booleanFourState,
            false
        )
    }
}
